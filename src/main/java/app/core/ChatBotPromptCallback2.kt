/*
 * Result callback for a chatbot prompt request. A successful result with a non-null envelope
 * passes the envelope's data to onSuccess. A failure, or a success with no envelope, goes to
 * ResultErrorHandler with onError.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.ChatBotPromptEnvelop
import dramero.world.android.network.datakt.ChatBotPromptRespData

class ChatBotPromptCallback2(val onError: (Throwable) -> Unit, val onSuccess: (ChatBotPromptRespData?) -> Unit) : Lambda<Unit>(1), Function1<Result<*>, Unit> {
    override fun invoke(o: Result<*>): Unit {
            if (MiscHelpers.isResultSuccess(o)) {
                val envelop = o.getOrNull() as ChatBotPromptEnvelop?
                if (envelop == null) {
                    ResultErrorHandler.handle(o, onError)
                } else {
                    this.onSuccess(envelop.data)
                }
            } else {
                ResultErrorHandler.handle(o, onError)
            }
    }
}
