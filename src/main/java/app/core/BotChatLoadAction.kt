package app.core

import android.text.TextUtils
import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Ref
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatLoadAction(val act: BotChatAct) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        act.apply {
            // TextUtils.isEmpty also returns true for null, so botId passed here as non-null and
            // the !! below does not throw. Nothing loads when t is false.
            if (t && !TextUtils.isEmpty(botId)) {
                val init = adapter.items.isEmpty()
                // The first item's id is the paging cursor; an empty list sends 0 and takes the
                // first-page path.
                val id = adapter.items.firstOrNull()?.id() ?: 0L
                val model = viewModel
                val checkedBotId = botId!!
                val data: LiveData<*>
                if (init) {
                    // First page: emit only once both the history and the pending state have arrived
                    val history = AppState.instance.chatRepository().loadHistory(checkedBotId, id, pageSize)
                    val other = model.pendingState
                    val firstReady = Ref.BooleanRef()
                    val secondReady = Ref.BooleanRef()
                    val merged = MergedLiveData<Any?>()
                    val update = CombineUpdate(firstReady, secondReady, merged, HistoryMerge.INSTANCE, history, other)
                    merged.addSource(history, LambdaObserver(CombineFirstObserver(firstReady, FirstSourceCheck.INSTANCE, update), 2))
                    merged.addSource(other, CallbackObserver(CombineSecondObserver(secondReady, SecondSourceCheck.INSTANCE, update), 3))
                    data = merged
                } else {
                    data = LiveDataTransforms.map(
                            AppState.instance.chatRepository().loadHistory(checkedBotId, id, pageSize),
                            HistoryTransform(model))
                }
                // The handler gets the same id that was used as this page's cursor.
                data.observe(act, ResultObserver(BotChatHistoryHandler(act, id), 0))
            }
        }
    }
}
