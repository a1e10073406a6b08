/*
 * Serves as a feature-check callback, a rewarded-ad listener and a PerfMetric encoder, with a
 * shared companion instance per use; no instance holds state.
 */
package app.core

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.perf.v1.PerfMetric

/**
 * Rewarded ad callback instance
 */
public class RewardedAdListener : FeatureChecker.Callback, PayloadEncoder<PerfMetric, ByteArray>, OnUserEarnedRewardListener {
    override fun onResult(enabled: Boolean) {
        if (enabled) {
            // FeatureRunner starts only if enabled and CrashGuard hasn't disabled it; the enabled
            // flag is set before start, and any throwable goes to CrashGuard.
            if (!CrashGuard.isDisabled(FeatureRunner::class.java)) {
                try {
                    FeatureRunner.enabled.set(true)
                    FeatureRunner.start()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, FeatureRunner::class.java)
                }
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        ImageCodecUtils.logDebug("IncentiveAdHelper", "The user earned the reward.")
        // The reward callback flips the helper's shared loaded flag; nothing here resets it.
        RewardedAdHelper.loaded = true
    }

    override fun apply(metric: PerfMetric): ByteArray {
        // Serializes the protobuf metric to its wire bytes.
        return metric.toByteArray()
    }

    companion object {
        // Stateless shared instances
        @JvmField
        val featureCallback = RewardedAdListener()

        @JvmField
        val metricEncoder = RewardedAdListener()

        @JvmField
        val rewardListener = RewardedAdListener()

        @JvmField
        val adRewardListener = RewardedAdListener()
    }
}
