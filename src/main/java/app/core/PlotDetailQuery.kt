/*
 * Fetches plot details for one playId and wraps them in a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.ChatPlotDetailEnvelope

class PlotDetailQuery(private val playId: String) {
    suspend fun invoke(): Result<ChatPlotDetailEnvelope> {
        val path = ApiClient2.service.plotDetail("/v1/plot/detail?playId=${playId}")
        val response = FoulWordsFetcher.instance.executeCall(path)
        // A response of any other type throws ClassCastException here instead of returning a
        // failed Result.
        return Result.success(response as ChatPlotDetailEnvelope)
    }
}
