package app.core

import app.core.ImageCodecUtils.logDebug
import app.core.ImageCodecUtils.logError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Handles the lifecycle of a full-screen ad.
 */
internal class RewardedAdCallback(
    private val onDismiss: (String) -> Unit,
    private val placement: String
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        logDebug("IncentiveAdHelper", "Ad dismissed fullscreen content.")
        // The shown ad is dropped on every dismiss, so the next request loads a new one; the
        // reward goes out and its flag clears only when the reward was earned.
        RewardedAdHelper.rewardedAd = null
        if (RewardedAdHelper.loaded) {
            onDismiss(placement)
            RewardedAdHelper.loaded = false
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        logError("IncentiveAdHelper", "Ad failed to show fullscreen content.")
        // The stored ad must be present, or !! throws. This detaches the callback and drops the ad
        // but leaves the loaded flag as it was.
        val rewardedAd: RewardedAd = RewardedAdHelper.rewardedAd!!
        rewardedAd.setFullScreenContentCallback(null)
        RewardedAdHelper.rewardedAd = null
    }

    override fun onAdClicked() {
        logDebug("IncentiveAdHelper", "Ad was clicked.")
    }

    override fun onAdImpression() {
        logDebug("IncentiveAdHelper", "Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        logDebug("IncentiveAdHelper", "Ad showed fullscreen content.")
    }
}
