package app.core

/**
 * A dialog button's action, chosen by kind. Kind 1: the terms-and-privacy dialog's "I agree",
 * which goes on with the action that was waiting for the consent.
 */
class DialogClickAction(private val target: Any, private val context: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as () -> Unit).invoke()
        }
    }
}
