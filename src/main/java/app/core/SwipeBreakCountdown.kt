/*
 * Drives a countdown display on a SwipeBreakView from a stream of tick values. Each call casts its
 * argument to Long, multiplies it by 1000, subtracts the result from endTime and divides by 1000
 * to get the seconds remaining. When that is negative, the view is unsubscribed and onComplete
 * runs. Otherwise the seconds are split into hours, minutes and seconds, and each unit is written
 * as two digits into the view's binding.
 */
package app.core

import dramero.world.android.viewmodel.home.SwipeBreakView

class SwipeBreakCountdown(
    val endTime: Long,
    val breakView: SwipeBreakView,
    val onComplete: () -> Unit,
) : ActionCallback3<Any?> {

    override fun call(aLong: Any?) {
        // 小于零相差是负数,表示结束
        // 倒计时结束后
        val diff =
            ((endTime - (aLong as Long) * 1000L) / 1000L)
        ImageCodecUtils.logInfo("SwipeBreak", "elapsedRealtime:$diff")
        // Long division truncates toward zero, so a gap of -500 ms still yields 0 and shows
        // 00:00:00. The end is only reached once the gap is -1000 ms or less.
        if (diff < 0L) {
            breakView.unsubscribe()
            onComplete.invoke()
            return
        }
        if (diff >= 0L) {
            var hour = 0
            var minute = 0
            var second = 0
            when {
                diff >= 0 && diff < 3600 -> {
                    minute = (diff / 60).toInt()
                    second = (diff % 60).toInt()
                }

                diff >= 3600 -> {
                    minute = (diff / 60).toInt()
                    second = (diff % 60).toInt()
                    if (minute >= 60) {
                        hour = minute / 60
                        minute %= 60
                    }
                }
            }
            // Hours above 24 are shown as 23, while exactly 24 is kept.
            if (hour > 24) {
                hour = 23
            }
            breakView.binding.hourTens.text = (hour / 10).toString()
            breakView.binding.hourOnes.text = (hour % 10).toString()
            breakView.binding.minuteTens.text = (minute / 10).toString()
            breakView.binding.minuteOnes.text = (minute % 10).toString()
            breakView.binding.secondTens.text = (second / 10).toString()
            breakView.binding.secondOnes.text = (second % 10).toString()
            ImageCodecUtils.logInfo(
                "SwipeBreak", "hour:" + hour + "-->minute:" + minute + " --> second: " + second
            )
        }
    }
}
