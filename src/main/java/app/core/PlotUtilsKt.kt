package app.core

import kotlin.math.abs
import dramero.world.android.network.ServerClock
import dramero.world.android.network.datakt.PlotNodeType

fun PlotConsume.isFreeAd(): Boolean {
    // An ad consume counts as free when the actual type is "free" or empty.
    return consumeType == "ad" && (actualConsumeType == "free" || actualConsumeType == "")
}

fun PlotConsume.isFreeDiamonds(): Boolean {
    return consumeType == "diamonds" && (actualConsumeType == "free" || actualConsumeType == "")
}

/**
 * Elapsed seconds are measured on the server clock and truncated. E.g. expiredTime 60 and 61000 ms
 * since receipt give diff 61, which is expired.
 */
fun ImageInfo.isExpired(): Boolean {
    val nowServerClock = ServerClock.instance.now()
    val diff = (nowServerClock - reciveServerClockTimestamp) / 1000
    return expiredTime - diff <= 0
}

fun PlotConsume.isEnabled(): Boolean {
    return enabled
}

/**
 * Durations are subtracted in order from the time since fetching began. Passed items get 0. The
 * first unfinished item gets its remaining time, and return then leaves the whole function, so
 * later items are untouched. E.g. durations 3000 and 2000 with 4000 ms elapsed give 0 and 1000.
 */
fun FeedingPlot.updateElapsedTimes() {
    if (hasFetchedAllFeedingContent) {
        return
    }
    if (startFetchingTime != 0L) {
        var remainingTime = System.currentTimeMillis() - startFetchingTime
        feedingTypes.forEach { feedingItem ->
            remainingTime -= feedingItem.feedingDuration
            Logger.info("calculateElapsed", "calculate elapsed startRenderTime:$remainingTime")
            if (remainingTime > 0) {
                feedingItem.elapsedTime = 0
            } else {
                feedingItem.elapsedTime = abs(remainingTime)
                return
            }

        }
    } else {
        // With no start time, every item keeps its full duration.
        feedingTypes.forEach { feedingItem ->
            feedingItem.elapsedTime = feedingItem.feedingDuration
        }
    }
}

fun PlotDisplayState.updateRenderTime() {
    if (feedingFinished) {
        return
    }
    // A renderDuration of 0 means rendering has not started, so the whole recording remains. E.g.
    // recording 5000 ms started 3000 ms ago leaves 2000.
    if (plotDisplayTiming.renderDuration == 0L) {
        plotDisplayTiming.elapsedTime = plotDisplayTiming.recordingDuration
    } else {
        val remainingTime = System.currentTimeMillis() - plotDisplayTiming.renderDuration - plotDisplayTiming.recordingDuration
        Logger.info("calculateElapsed", "calculate elapsed startRenderTime:$remainingTime")
        if (remainingTime > 0) {
            plotDisplayTiming.elapsedTime = 0
        } else {
            plotDisplayTiming.elapsedTime = abs(remainingTime)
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
