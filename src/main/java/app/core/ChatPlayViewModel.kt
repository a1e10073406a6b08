/*
 * Wraps the chat story's network calls as LiveData: each call runs on the IO dispatcher through
 * LiveDataBuilder and yields a Result holding the decoded envelope. getMessages builds on
 * fetchBotMessages, and the plot and scene calls hand their work to query objects. The class also
 * keeps a per-chat flag map written by update, plus two event streams that the UI can observe for
 * status changes and refreshes.
 */
package app.core

import androidx.lifecycle.LiveData
import dramero.world.android.network.datakt.ChatBotMessagesEnvelope
import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatScenesEnvelop
import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.network.datakt.UnLockSceneData

class ChatPlayViewModel constructor(repo: AppState) {

    /**
     * Carries the (index, state) pairs that postStatus sends.
     */
    val statusEvents = SingleLiveEvent<Pair<Int, Boolean>>()
    val refreshEvents = SingleLiveEvent<Unit>()

    /**
     * The query string is built inline, so botId "b1", msgId 40 and limit 20 request
     * "/v1/chatBot/b1/messages?from_msg_id=40&limit=20". Result.success wraps whatever executeCall
     * returns, so a null envelope still counts as a success here.
     */
    fun fetchBotMessages(botId: String, msgId: Long, limit: Int): LiveData<Result<ChatBotMessagesEnvelope?>> = LiveDataBuilder.build(IoDispatcher2.io) {
        Result.success(
            ChatApiHolder.executor.executeCall(ApiClient2.service.botMessages("/v1/chatBot/$botId/messages?from_msg_id=$msgId&limit=$limit"))
        )
    }

    /**
     * The same page as fetchBotMessages; a missing envelope is handed on as a failure.
     */
    fun getMessages(botId: String, msgId: Long, limit: Int): MutableState<Result<ChatBotMessagesEnvelope>> {
        val state = MutableState<Result<ChatBotMessagesEnvelope>>()
        // Inside mapCatching, `!!` throws on a null envelope, and that exception becomes a failure
        // Result. A result that has already failed passes through unchanged.
        fetchBotMessages(botId, msgId, limit).observeForever { result -> state.value = result.mapCatching { it!! } }
        return state
    }

    fun unlockScene(
        playId: String,
        sceneToken: String,
        actualConsumeType: String,
        choice: String,
        consumeToken: String
    ): LiveData<Result<NextSceneEnvelope?>> = LiveDataBuilder.build(IoDispatcher2.io) {
        // The body is built as UnLockSceneData(choice, actualConsumeType, consumeToken), which
        // differs from the parameter order. Keep the arguments aligned if either signature
        // changes.
        Result.success(
            ChatApiHolder.executor.executeCall(ApiClient2.service.requestNextScene("/v1/play/$playId/scene/$sceneToken", UnLockSceneData(choice, actualConsumeType, consumeToken)))
        )
    }

    /** The story's plot configs (GET /v1/plot/detail). */
    fun getPlotDetail(playId: String): LiveData<Result<ChatPlotDetailEnvelope>> =
        LiveDataBuilder.build(IoDispatcher2.io) { PlotDetailQuery(playId).invoke() }

    /** Starts, continues or restarts a plot of the story (POST /v1/plot/into). */
    fun getPlotResult(playId: String, plotId: String, sceneToken: String, intoStatus: String, consumeType: String): LiveData<Result<ChatIntoPlotDetailEnvelope>> =
        LiveDataBuilder.build(IoDispatcher2.io) { IntoPlotRequest(playId, plotId, sceneToken, intoStatus, consumeType) }

    /** The story's scenes so far (GET /v1/play/{playId}/scenes). */
    fun getChatList(playId: String, select: String, limit: Int): LiveData<Result<ChatScenesEnvelop>> =
        LiveDataBuilder.build(IoDispatcher2.io) { SceneListFetcher(playId, select, limit)() }

    /** Per chat id, the flag that update() last stored. */
    val chatStates = mutableMapOf<String, Boolean>()

    fun update(chatId: String, state: Boolean) {
        // Repeated calls for the same chatId overwrite the earlier flag.
        chatStates[chatId] = state
    }

    fun postStatus(index: Int, state: Boolean) {
        // postValue can be called from a background thread; the pair is delivered on the main
        // thread.
        statusEvents.postValue(index to state)
    }

}
