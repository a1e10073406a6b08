package app.core

import android.view.View

/** Takes a tap and does nothing, so that it does not reach the views behind (the sheet's backdrop). */
object NoopClickAction : ActionCallback3<View?> {
    override fun call(t: View?) = Unit
}
