/*
 * Passes selected text to the adapter's onStringSelected callback and does nothing when it is
 * unset.
 */
package app.core

class ForwardTextFunction(val host: ChatMessageAdapter) : Function1<String, Unit> {
    override fun invoke(text: String) {
        host.onStringSelected?.invoke(text)
    }
}
