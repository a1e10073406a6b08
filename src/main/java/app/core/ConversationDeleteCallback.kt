/*
 * Turns a delete-conversation result into a Boolean for callback: true only when the call
 * succeeded and the envelope's meta code is 0.
 */
package app.core

import kotlin.Result

import dramero.world.android.network.datakt.ConversationDeleteEnvelop

class ConversationDeleteCallback(private val callback: ActionCallback3<Boolean>) :
    (Result<ConversationDeleteEnvelop?>) -> Unit {
    @Override
    override fun invoke(result: Result<ConversationDeleteEnvelop?>) {
        val success = MiscHelpers.isResultSuccess(result)
        if (success) {
            // A null envelope or a null meta also reports false.
            callback.call(result.getOrNull()?.meta?.code == 0)
        } else {
            callback.call(false)
        }
    }
}
