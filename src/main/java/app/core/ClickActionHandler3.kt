package app.core

import android.app.Activity

/** Click handlers of the web screen; kind 5 is its back button, which closes the screen. */
class ClickActionHandler3(val target: Any, val kind: Int) : ActionCallback3<Any?> {
    override fun call(v: Any?) {
        when (kind) {
            5 -> (target as Activity).finish()
        }
    }
}
