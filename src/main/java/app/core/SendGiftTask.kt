/*
 * Sends a gift to a chat bot on the background dispatcher. An observer tied to AppState routes the
 * outcome to onError or onSuccess.
 */
package app.core

import androidx.lifecycle.LiveData
import java.util.Objects
import kotlin.Unit
import dramero.world.android.network.datakt.ChatBotSendGiftResponseData

class SendGiftTask(
    val chatBotId: String,
    val giftType: String,
    val onError: (Throwable) -> Unit,
    val onSuccess: (ChatBotSendGiftResponseData) -> Unit
) : () -> Unit {
    override fun invoke() {
        val appState = AppState
        val repo = appState.chatRepo
        val id = chatBotId
        val gift = giftType
        // Throws NullPointerException before any request is made if AppState has no chat
        // repository.
        Objects.requireNonNull(repo)
        val liveData: LiveData<*> = AsyncExecutor.liveData(DefaultDispatchers.background, SendChatBotGiftCall(id, gift))
        val consumer = FunctionConsumer2(GiftResultCallback(onError, onSuccess), 1)
        // AppState acts as the lifecycle owner for this observer.
        liveData.observe(appState, consumer)
    }
}
