/*
 * Forwards clicks: each click is tracked, then the holder's text, read at click time, goes to
 * action.
 */
package app.core

import android.view.View

class ActionClickListener(
    private val action: (String) -> Unit,
    private val holder: ActionHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ViewTracker.trackClick(view)
        val text = holder.getTextView().text.toString()
        action(text)
    }
}
