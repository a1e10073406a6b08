/*
 * Loads one plot's detail through one of two requests and publishes the data to plotDetail for
 * observers. isRequesting allows only one request at a time and is cleared when the result
 * arrives, whether it succeeded or not.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.ChatPlotDetailData

class PlotDetailViewModel : BaseViewModel() {
    var isRequesting = false
    val plotDetail: MutableState<ChatPlotDetailData> = MutableState()
    val loading = MutableState<Boolean>()

    fun loadPlotDetail(
        owner: LifecycleOwner,
        plodId: String,
        playId: String,
        token: String,
        parentToken: String,
        choice: String,
        characterId: String,
        isNewPlot: Boolean
    ) {
        if (isRequesting) return
        isRequesting = true
        
        // isNewPlot picks the call. An existing plot is fetched by plot, play and parent token; a
        // new one is fetched by character id.
        val data = if (!isNewPlot) {
            AppState.chatRepo
            LiveDataBuilder.liveData(IoDispatcher2.dispatcher) { fetchPlotDetail(plodId, playId, token, parentToken, choice) }
        } else {
            AppState.chatRepo
            LiveDataBuilder.liveData(IoDispatcher2.dispatcher) { NewPlotCall(plodId, characterId, token, choice).invoke() }
        }
        data.observe(owner, ActionConsumer2({ result: Result<ChatIntoPlotDetailEnvelope> ->
            isRequesting = false
            // A failed result, or one without data, only clears isRequesting, and plotDetail keeps
            // its last value.
            if (MiscHelpers.isResultSuccess(result)) {
                val envelope = result.getOrNull()
                envelope?.data?.let { plotDetail.publish(it) }
            }
        }, 1))
    }
}
