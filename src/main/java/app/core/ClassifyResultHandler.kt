/*
 * Routes a classify result: a success carrying a non-null envelope passes its data, which may
 * itself be null, to onSuccess.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.ChatBotMsgClassifyEnvelop
import dramero.world.android.network.datakt.ChatBotMsgClassifyResponseData

class ClassifyResultHandler(val onFail: (Throwable) -> Unit, val onSuccess: (ChatBotMsgClassifyResponseData?) -> Unit) : (Result<ChatBotMsgClassifyEnvelop?>) -> Unit {
    override fun invoke(t: Result<ChatBotMsgClassifyEnvelop?>) {
        if (MiscHelpers.isResultSuccess(t)) {
            t.getOrNull().also {
                // A success with a null envelope is treated like a failure and goes to onFail
                // through the shared error handler.
                if (it == null) ResultErrorHandler.handle(t, onFail)
                else onSuccess(it.data)
            }
        } else ResultErrorHandler.handle(t, onFail)
    }
}
