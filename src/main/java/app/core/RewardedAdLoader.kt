/*
 * Rewarded ad load callback that always emits exactly one value to callback: the loaded ad, or
 * null on failure after logging and tracking the error.
 */
package app.core

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import meow.world.hello.R
import app.core.ImageCodecUtils.logInfo
import app.core.ToastUtils.show

class RewardedAdLoader(
    private val adUnitId: String,
    private val callback: ResultEmitter<in RewardedAd?>
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        logInfo("IncentiveAdHelper", "loadAdError: $loadAdError")
        // The failure toast appears only for this one ad unit id, while other units fail without a
        // toast.
        if (adUnitId == "ca-app-pub-0000000000000000/0000000000") {
            show(R.string.DRAMERO_LOAD_AD_FAILD)
        }
        AppState.getTrack()
            .trackEvent("e_load_admob_error", hashMapOf("error_info" to loadAdError.toString()))
        // The helper's cached ad is cleared before null is emitted, so listeners do not see an old
        // ad.
        RewardedAdHelper.rewardedAd = null
        callback.emit(null)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        callback.emit(ad)
    }

}
