/*
 * Hides the keyboard view, if present, and the activity's keyboard shadow only in state 2; `!!`
 * throws if `textNodeRateDefault` is null.
 */
package app.core

internal class KeyboardHideTask(val host: KeyboardHelper) : ActionCallback {

    override fun call() {
        // 2 is the hidden keyboard state
        if (2 != host.keyboardState) return
        val keyboard = host.keyboard
        if (null != keyboard) {
            ViewHelper.setVisibleOrInvisible(keyboard, false)
        }
        val shadowView = host.activity.textNodeRateDefault!!.keyboardShadow
        ViewHelper.setVisibleOrInvisible(shadowView, false)
    }
}
