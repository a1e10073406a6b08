/*
 * A no-argument callback that pushes true into the adapter's scrollObservable when invoked.
 */
package app.core

class EnableSubmitCallback(
    private val viewModel: ChatMessageAdapter,
) : () -> Unit {
    override fun invoke() {
        viewModel.scrollObservable.update(true)
    }
}
