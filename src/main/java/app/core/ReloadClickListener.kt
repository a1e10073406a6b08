package app.core

import android.view.View

/** The empty card stack's reload button: loads the characters again. */
object ReloadClickListener : ActionCallback3<View> {
    override fun call(view: View) {
        AppState.character.load()
        AppState.track.trackEventByName("e_click_reload")
    }
}
