/*
 * Routes one result to a screen chosen by kind, casting target to that screen's type, so target
 * must match kind or the cast throws. Kind 0 starts SplashAct from a DrameRo with 102. Kind 1
 * takes a ConsumeRecord for a ChatAct and either loads chat history or hides the chat and sets up
 * the break view with its buttons, unlock handler and countdown. Any other kind passes a
 * conversation envelope Result to a ConversationListFragment.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.DrameRo
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.splash.SplashAct

/**
 * 回调分发器
 */
class ConsumerDispatcher(
    private val target: Any?,
    private val kind: Int,  // 0=SplashAct, 1=breakInfo/consume, 其他=envelope refresh
) : ResultCallback8 {

    override fun accept(obj: Any?) {
        when (kind) {
            0 -> SplashAct.start(target as DrameRo, 102)

            1 -> {
                // ChatAct breakInfo 回调
                val self = target as ChatAct
                val breakInfo = obj as ConsumeRecord?
                if (breakInfo == null) return
                // With expireTime 0 the break view is skipped and history loads at once with the
                // record's scene token and consume type.
                if (breakInfo.expireTime == 0L) {
                    self.loadChatHistory(breakInfo.sceneToken, breakInfo.consumeType)
                } else {
                    // The input area, scroll view, terminal view and plot view are hidden before
                    // the break view is set up.
                    ViewHelper.setVisible(self.binding.bottomContainer, false)
                    ViewHelper.setVisible(self.binding.scrollView, false)
                    ViewHelper.setVisible(self.terminalView, false)
                    ViewHelper.setVisible(self.plotView, false)

                    val breakView = self.breakView
                    val actName = self.pendingTag
                    val countDownEnd = ScrollToBottomAction(self, breakInfo)
                    val unlockScene = ConsumeTypeHandler2(self, breakInfo)

                    breakView.breakInfo = breakInfo
                    breakView.consumeListener = unlockScene

                    // Free diamonds shows only the diamond button plus the duration, free ad shows
                    // only the ad button, and any other record hides both.
                    when {
                        breakInfo.isFreeDiamonds() -> {
                            ViewHelper.setVisibleOrInvisible(breakView.binding.diamondButton, true)
                            ViewHelper.setVisibleOrInvisible(breakView.binding.adButton, false)
                            breakView.binding.durationText.text = breakInfo.duration.toString()
                        }
                        breakInfo.isFreeAd() -> {
                            ViewHelper.setVisibleOrInvisible(breakView.binding.diamondButton, false)
                            ViewHelper.setVisibleOrInvisible(breakView.binding.adButton, true)
                        }
                        else -> {
                            ViewHelper.setVisibleOrInvisible(breakView.binding.diamondButton, false)
                            ViewHelper.setVisibleOrInvisible(breakView.binding.adButton, false)
                        }
                    }

                    // An unexpired record whose actual consume type is diamonds or ad unlocks at
                    // once through the handler with "free"; an expired record runs the
                    // countdown-end action immediately.
                    if (!breakInfo.isExpired() && (breakInfo.actualConsumeType == "diamonds" || breakInfo.actualConsumeType == "ad")) {
                        unlockScene.invoke("free")
                    } else if (breakInfo.isExpired()) {
                        val elapsed = (ApiCaller.serverClock.now() - breakInfo.expireTime) / 1000
                        countDownEnd.invoke()
                    } else {
                        // The previous ticker is unsubscribed first so two intervals never drive
                        // the same countdown.
                        breakView.timerSubscription?.unsubscribe()
                        // Seconds left are count minus whole seconds since expireTime: count 60
                        // with 15000 ms elapsed gives 45.
                        val remaining = breakInfo.count - (ApiCaller.serverClock.now() - breakInfo.expireTime) / 1000
                        breakView.updateCountdown(remaining)
                        val tv = breakView.binding.subTitleText
                        val fmt = String.format(breakView.context.getString(R.string.DRAMERO_CHAT_BREAK_MSG_SUB_TITLE), actName)
                        tv.text = fmt
                        val countdownTask = BreakCountdownAction(breakInfo, countDownEnd, breakView)
                        // Ticks at once, then every second, dropping ticks the consumer falls
                        // behind on; the subscription is kept on breakView so a later call can
                        // cancel it.
                        val subscribe = rx.Observable.interval(0L, 1L, java.util.concurrent.TimeUnit.SECONDS)
                            .onBackpressureDrop().observeOn(MainThreadScheduler.get())
                            .subscribe(RxUtils.createWithCallerTrace(countdownTask))
                        breakView.timerSubscription = subscribe
                    }
                    self.binding.recyclerView.smoothScrollToPosition(self.chatAdapter.itemCount)
                    self.trackPageView("p_script_pause_popup")
                }
            }

            else -> {
                // ConversationListFragment 的 envelope 回调
                val self = target as ConversationListFragment
                val result = obj as Result<ConversationScenesEnvelop>?
                val data = result!!.getOrNull()
                if (data != null) {
                    if (self.needsRefresh) {
                        self.viewModel.scenes.postValue(data)
                    }
                    // The unhandled plays count falls back to 0 when the envelope data is null,
                    // and is set whether or not a refresh was needed.
                    ConversationHolder.unhandledPlaysCount.setValue(data.data?.unhandledPlays ?: 0)
                } else {
                    // A failed Result sets the refreshing state to true.
                    self.setRefreshing(true)
                }
            }
        }
    }
}
