/*
 * Fetches one page of channel detail, with the channel id in the path and offset, limit and type
 * in the query string.
 */
package app.core

import dramero.world.android.network.datakt.ChannelDetailEnvelope

/**
 * 频道详情的数据加载器
 */
class ChannelDetailLoader(
    private val channelId: String,
    private val type: String,
    private val offset: Int,
    private val limit: Int
) {

    suspend fun load(): Result<ChannelDetailEnvelope> {
        val request = ApiHolder.requestBuilder.buildRequest(
            path = "/v1/ugc/channel/$channelId?offset=$offset&limit=$limit&type=$type",
        )
        val response = ApiHolder.apiCaller.executeCall<ChannelDetailEnvelope>(request)
        // Failures from executeCall propagate as exceptions, so the returned Result is always a
        // success.
        return Result.success(response)
    }
}
