/*
 * Stores plot configuration from a finished request on the chat activity: on success it reads the
 * envelope's data and sets plotConfigs to its plotInfo, while a failure or missing data leaves the
 * field untouched.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.ChatPlotConfigDetailData
import dramero.world.android.network.datakt.ChatPlotDetailEnvelope
import dramero.world.android.viewmodel.chat.ChatAct

class PlotInfoCallback(
    private val activity: ChatAct
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        if (MiscHelpers.isResultSuccess(result)) {
            val envelope = result.getOrNull() as ChatPlotDetailEnvelope?
            val data: ChatPlotConfigDetailData? = envelope?.data
            if (data != null) {
                activity.plotConfigs = data.plotInfo
            }
        }
    }
}
