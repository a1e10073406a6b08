/*
 * Carries the data returned after a SPARK chat is accepted or rejected, including face capture
 * pictures and stream duration.
 */
package dramero.world.android.network.datakt

/**
 * SPARK接受或拒绝后返回的数据
 *
 * */
data class SparkChatData(
    /**频道房间号*/
    var channelId: String? = null,
    /**用户id*/
    var peerUserId: String? = null,
    /**选择状态，聊天状态时返回*/
    var decision: String? = null,
    /**SPARK_CHAT_TYPE_FACE 返回脸部抓拍的图片*/
    var pictures: List<Media>? = null,
    /**SPARK_CHAT_TYPE_FACE 返回脸部抓拍的时长*/
    var streamDuration: Int? = null,
    /**原因*/
    var reason: String? = null,
) {
    /**
     * Lists every property except reason.
     */
    override fun toString(): String {
        return "SparkChatData(channelId=$channelId, peerUserId=$peerUserId, decision=$decision, pictures=$pictures, streamDuration=$streamDuration)"
    }
}
