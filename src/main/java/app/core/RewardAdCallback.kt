/*
 * Shared callback whose behaviour depends on state, with first and second cast to different types
 * in each branch. State 0 receives a loaded rewarded ad, sets up server-side verification and
 * shows it. Any other state handles a confirm click on a dialog.
 */
package app.core

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.dramero.common.android.app.Act
import java.lang.ref.Reference
import java.util.UUID
import app.core.ImageCodecUtils.logInfo

class RewardAdCallback(val first: Any?, val second: Any?, val state: Int) : ActionCallback3<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(t: Any?) {
        when (state) {
            0 -> {
                val act = first as Act
                val showComplete = second as (String) -> Unit
                val ad = t as RewardedAd?
                act.dismissProgressDialog()
                if (ad != null) {
                    // A fresh UUID is sent as the verification custom data and also given to the
                    // full-screen callback, tying the reward to this showing; a missing user id
                    // becomes an empty string.
                    val customerUniqueId = UUID.randomUUID().toString()
                    val options = ServerSideVerificationOptions
                            .Builder()
                            .setUserId(AppState.instance.getAccount().userId() ?: "")
                            .setCustomData(customerUniqueId)
                            .build()
                    RewardedAdHelper.rewardedAd = ad
                    ad.setServerSideVerificationOptions(options)
                    RewardedAdHelper.loaded = false
                    logInfo("IncentiveHelper", "play Ad")
                    if (RewardedAdHelper.rewardedAd != null) {
                        val activityRef: Reference<*>? = RewardedAdHelper.activity
                        // The ad is shown only while the stored activity is alive and not
                        // finishing; otherwise it stays in RewardedAdHelper without being shown.
                        val canPlayAd = activityRef != null &&
                                activityRef.get() != null &&
                                !(activityRef.get() as Act).isFinishing
                        if (canPlayAd) {
                            RewardedAdHelper.rewardedAd!!.setFullScreenContentCallback(
                                    RewardedAdCallback(showComplete, customerUniqueId)
                            )
                            RewardedAdHelper.rewardedAd?.show(
                                    RewardedAdHelper.activity!!.get() as Activity,
                                    RewardedAdListener.rewardListener
                            )
                        }
                    }
                }

                // Reset whether or not an ad arrived or was shown.
                RewardedAdHelper.loading = false
            }
            else -> {
                val positive = first as () -> Unit
                val dialog: BaseDialogFragment = second as CommonDialogFragment
                // The event is tracked, then the positive action runs, and only then is the dialog
                // dismissed.
                AppState.instance.tracker().trackEventByName("e_ugc_read_record_yes")
                positive.invoke()
                dialog.dismissDialog()
            }
        }
    }
}
