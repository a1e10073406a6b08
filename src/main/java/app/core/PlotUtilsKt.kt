/*
 * Extension helpers for consume records and timed chat content. The ConsumeInfo checks count an
 * actual consume type of "free" or empty as free. isExpired compares a countdown with the server
 * clock, and the two update functions work out display timestamps from the wall-clock time that
 * has passed.
 */
package app.core

import kotlin.math.abs
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.PlotNodeType

fun ConsumeInfo.isFreeAd(): Boolean {
    return consumeType == "ad" && (actualConsumeType == "free" || actualConsumeType == "")
}

fun ConsumeInfo.isFreeDiamonds(): Boolean {
    return consumeType == "diamonds" && (actualConsumeType == "free" || actualConsumeType == "")
}

fun ConsumeRecord.isExpired(): Boolean {
    val nowServerClock = ApiCaller.serverClock.now()
    // Example: with count 30 and the clock 10,000 past expireTime, diff is 10 and 30 - 10 stays
    // positive, so the record is not expired; from 30,000 onward it is.
    val diff = (nowServerClock - expireTime) / 1000
    return count - diff <= 0
}

fun ConsumeInfo.isEnabled(): Boolean {
    return enabled
}

fun SceneMessage.updateElapsedTimes() {
    if (locked) {
        return
    }
    if (updatedAt != 0L) {
        // Each delay is subtracted in order. Messages whose delay has fully passed get timestamp
        // 0, and the first pending one gets its remaining wait before the return leaves later
        // messages unchanged. Example: with 1500 elapsed and delays of 1000 and 1000, the
        // timestamps become 0 and 500.
        var remainingTime = System.currentTimeMillis() - updatedAt
        msgs.forEach { feedingItem ->
            remainingTime -= feedingItem.delayMillis
            ImageCodecUtils.logInfo("calculateElapsed", "calculate elapsed startRenderTime:$remainingTime")
            if (remainingTime > 0) {
                feedingItem.timestamp = 0
            } else {
                feedingItem.timestamp = abs(remainingTime)
                return
            }

        }
    } else {
        msgs.forEach { feedingItem ->
            feedingItem.timestamp = feedingItem.delayMillis
        }
    }
}

fun ChatAudioMessage.updateRenderTime() {
    if (ended) {
        return
    }
    if (timing.startTimeMillis == 0L) {
        timing.renderTimeMillis = timing.durationMillis
    } else {
        // This is negative while playback is still running, and its absolute value is the time
        // left.
        val remainingTime = System.currentTimeMillis() - timing.startTimeMillis - timing.durationMillis
        ImageCodecUtils.logInfo("calculateElapsed", "calculate elapsed startRenderTime:$remainingTime")
        if (remainingTime > 0) {
            timing.renderTimeMillis = 0
        } else {
            timing.renderTimeMillis = abs(remainingTime)
        }
    }
}

fun PlotNode.plotTypeName(): String {
    return when (type) {
        PlotNodeType.TextPlot -> "image"
        PlotNodeType.AudioPlot -> "audio"
        PlotNodeType.VideoPlot -> "video"
    }
}
