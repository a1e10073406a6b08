/*
 * Turns the result of a conversation delete into one boolean callback. The delete counts as a
 * success only when the result succeeded, it carries data, and the meta code of that data is 0;
 * every other case reports false.
 */
package app.core

import dramero.world.android.network.datakt.ConversationDeleteEnvelop
import dramero.world.android.network.datakt.Meta

/**
 * 会话删除结果回调
 */
internal class DeleteResultCallback(
    private val callback: ActionCallback3<Boolean>
) : Function1<Result<ConversationDeleteEnvelop>, Unit> {

    override fun invoke(result: Result<ConversationDeleteEnvelop>) {
        val success: Boolean
        if (MiscHelpers.isResultSuccess(result)) {
            val data = result.getOrNull()
            val meta: Meta? = data?.meta
            // A null `meta` makes `meta?.code == 0` false, so a response with no meta counts as a
            // failure.
            success = data != null && meta?.code == 0
        } else {
            success = false
        }

        if (success) {
            callback.call(true)
        } else {
            callback.call(false)
        }
    }
}
