package app.core

import android.app.Activity

/** Click handlers; kind 5 closes the screen (the web screen's back button, the character page's close button). */
class ClickActionHandler3(val target: Any, val kind: Int) : ActionCallback3<Any?> {
    override fun call(v: Any?) {
        when (kind) {
            5 -> (target as Activity).finish()
        }
    }
}
