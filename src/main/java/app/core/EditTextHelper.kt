package app.core

import android.widget.EditText

/** Keeps the last text seen in each handled edit field, keyed by the view's id. */
class EditTextHelper {
    val texts = HashMap<Int, String>()

    fun handleEditText(view: EditText) {
        texts[view.id] = view.text.toString().trim()
    }
}
