package app.core

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import rx.Observable
import rx.Subscriber

/**
 * Loads one rewarded ad of the app's ad unit for the activity that RewardedAdHelper holds; the
 * subscriber gets the ad, or null when none loads.
 */
class RewardedAdLoadSource : Observable.OnSubscribe<RewardedAd?> {
    override fun call(subscriber: Subscriber<in RewardedAd?>) {
        val emitter = ResultEmitter<RewardedAd?> { ad ->
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(ad)
                subscriber.onCompleted()
            }
        }
        val context = RewardedAdHelper.activityRef?.get() ?: AppContext.context
        RewardedAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), RewardedAdLoader(AD_UNIT_ID, emitter))
    }

    companion object {
        const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
