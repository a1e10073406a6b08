/*
 * When invoked with a non-null chatId, it loads chat bot data on the IO dispatcher as LiveData. It
 * observes the result for the activity's lifecycle, passing it through ResultActionWrapper to a
 * BotChatCloseAction for the activity.
 */
package app.core

import java.util.Objects
import dramero.world.android.viewmodel.botchat.BotChatAct

class ChatBotIdObserverLambda(private val activity: BotChatAct) : Function0<Unit> {
    override fun invoke() {
        val viewModel = activity.viewModel
        val chatId = activity.chatId
        val observer = BotChatCloseAction(activity)
        Objects.requireNonNull(viewModel)
        // A null chatId starts no load and attaches no observer.
        if (chatId != null) {
            Objects.requireNonNull(AppState.getUgcRepo())
            val ldNow = LiveDataBuilder.liveData(
                IoDispatcher2.io, ChatBotDataFetch(chatId, null)
            )
            val wrapper = ResultActionWrapper(observer)
            // Because the activity is the lifecycle owner, results stop arriving once it is
            // destroyed.
            ldNow.observe(activity, CallbackForwarder(wrapper, 2))
        }
    }
}
