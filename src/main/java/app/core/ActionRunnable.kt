/*
 * Runs one of three fixed actions chosen by `kind`, each casting `target` to the type that action
 * needs. Kind 0 plays the click sound for an `Act`. Kind 1 resets app state, opens the
 * registration screen, closes the current `Act` and then posts an account event. Any other kind
 * sets the window animation of a `CommonDialogFragment`'s dialog.
 */
package app.core

import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.viewmodel.register.RegisterAct

/**
 * 无参数的操作 Runnable
 */
internal class ActionRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // `target` must match `kind`: a mismatched type throws a ClassCastException when
                // the task runs.
                val act = target as Act
                ClickSound.playClickSound(act)
            }
            1 -> {
                val act = target as Act
                // State is reset before the registration screen starts, and the event is posted
                // only after `finish()`, so listeners see a state that is already cleared.
                AppState.reset()
                RegisterAct.start(act)
                act.finish()
                AppState.account.events.post(Unit)
            }
            else -> {
                val fragment = target as CommonDialogFragment
                val dialog = fragment.dialog
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        val config = fragment.config
                        // Uses the config's animation style when a config exists, and the default
                        // dialog animation otherwise; with no dialog or no window, nothing
                        // changes.
                        val style = if (config == null) R.style.Dialog_WindowAnimation
                            else config.windowAnimation
                        window.setWindowAnimations(style)
                    }
                }
            }
        }
    }
}
