/*
 * Casts a numeric result to a long timestamp and pushes it into the adapter's keepAnimObservable.
 */
package app.core

class ProfileLongCallback(
    private val viewModel: ChatMessageAdapter
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val timestamp = (result as Number).toLong()
        viewModel.keepAnimObservable.update(timestamp)
    }
}
