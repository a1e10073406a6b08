package app.core

import androidx.lifecycle.Observer

/** Puts the home screen's cards into its card stack (kind: the fragment's observer slot). */
class RatingObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        fragment.adapter.setItems(value as List<CardData>? ?: emptyList())
    }
}
