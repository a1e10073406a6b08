package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.Character

/** The answer to a swipe: a right swipe that matched opens the match screen for the character. */
class SwipeResultObserver(
    private val isRight: Boolean,
    private val fragment: HomeFragment,
    private val character: Character,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        if (isRight && result.isSuccess) {
            AppState.character.stackChanges.update(character)
        }
    }
}
