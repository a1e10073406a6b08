/*
 * Keeps one process-wide rewarded-ad state: a weak reference to the current activity, the loaded
 * ad, loading flags and per-screen ad limits. setActivity has to be called first, because
 * loadRewardedAd does nothing without a live activity. Switching activities drops the old ad.
 * loadRewardedAd checks the screen's limit, shows a wait indicator, and subscribes to an Rx source
 * bound to the activity's lifecycle, which hands the result to RewardAdCallback along with the
 * caller's callback.
 */
package app.core

import com.google.android.gms.ads.rewarded.RewardedAd
import com.dramero.common.android.app.Act
import java.lang.ref.WeakReference
import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.main.MainAct
import rx.Observable as ReactiveSource
import app.core.AppLogger as Logger
import app.core.RewardAdCallback as RewardedAdLoadedHandler

object RewardedAdHelper {
    @JvmField
    var activityRef: WeakReference<Act>? = null
    @JvmField
    var rewardedAd: RewardedAd? = null
    @JvmField
    var loaded = false
    @JvmField
    var loading = false
    @JvmField
    var mainAdLimit = 0
    @JvmField
    var chatAdLimit = 0
    val activity: WeakReference<Act>?
        get() = activityRef

    val isActivityAlive: Boolean
        get() = activityRef?.get() != null && !activityRef!!.get()!!.isFinishing

    fun loadRewardedAd(callback: (String) -> Unit) {
        // While loading is true, further calls return at once, so overlapping requests never start
        // a second load.
        if (loading) {
            return
        }
        // No load starts while an ad is already held or while the activity is gone or finishing.
        if (rewardedAd == null && isActivityAlive) {
            val act = activityRef!!.get()!!
            act.run {
                // BotChatAct and ChatAct share chatAdLimit, and MainAct uses mainAdLimit. A limit
                // of 0 shows a toast and ends the call before loading is set. Other activity types
                // are not limited.
                if (this is BotChatAct && chatAdLimit == 0) {
                    ToastUtils.show(R.string.DRAMERO_LOAD_AD_MORE_THAN_LIMIT)
                    return@loadRewardedAd
                }
                if (this is ChatAct && chatAdLimit == 0) {
                    ToastUtils.show(R.string.DRAMERO_LOAD_AD_MORE_THAN_LIMIT)
                    return@loadRewardedAd
                }
                if (this is MainAct && mainAdLimit == 0) {
                    ToastUtils.show(R.string.DRAMERO_LOAD_AD_MORE_THAN_LIMIT)
                    return@loadRewardedAd
                }
                loading = true
                showLoading(R.string.GENERAL_PLEASE_WAIT_DOTS)
            }
            Logger.info("IncentiveAdHelper", "load RewardedAd adUnitID:ca-app-pub-0000000000000000/0000000000")
            val adRequest = ReactiveSource.create(RewardedAdLoadSource())

            act.bindLifecycle(adRequest).subscribe(
                RxUtils.createWithCallerTrace(RewardedAdLoadedHandler(act, callback, 0))
            )
        }
    }

    fun setActivity(act: Act): RewardedAdHelper {
        // Passing the same activity again keeps the current ad and reference.
        if (act == activityRef?.get()) {
            return this
        }
        activityRef?.clear()
        activityRef = null
        // The old ad's full-screen callback is cleared before the ad is dropped, so it keeps no
        // callback from the previous screen.
        rewardedAd?.run {
            fullScreenContentCallback = null
            rewardedAd = null
        }
        activityRef = WeakReference(act)
        return this
    }
}
