package app.core

import android.widget.CompoundButton

/** Hands a switch's new checked state to a function. */
class CheckedChangeAdapter(private val handler: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        handler(isChecked)
    }
}
