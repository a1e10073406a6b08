/*
 * Callback that dismisses the presenter's dialog when invoked.
 */
package app.core

class PresenterCallLambda(private val presenter: CommonDialogFragment) : Object(), Function0<Unit> {
    override fun invoke() {
        presenter.dismissDialog()
    }
}
