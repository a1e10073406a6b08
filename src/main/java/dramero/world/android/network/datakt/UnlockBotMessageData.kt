/*
 * Bot-message unlock fields; the two strings default to empty, and messageId must be given.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlockBotMessageData(
    var actualConsumeType: String = "",
    var consumeToken: String = "",
    var messageId: Long
)
