/*
 * Runs one of three jobs picked by kind, with first and second cast to that job's types: 0 records
 * which listed SDK classes are present, 1 stores a CPU reading, and any other value resets a
 * swiped card. Passing the wrong types for a kind throws ClassCastException.
 */
package app.core

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import com.google.firebase.perf.v1.CpuMetricReading
import meow.world.hello.R

class TaskRunnable6(val first: Any, val second: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context = first as Context
                val logger = second as EventLogger
                val kitParams = Bundle()
                // kitList and kitParamList are parallel, so index i pairs a class name with the
                // key set to 1 when that class loads.
                val kitList = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitParamList = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var kitCount = 0
                // The range 0..10 covers all 11 entries of both arrays.
                for (i in 0..10) {
                    val name = kitList[i]
                    val param = kitParamList[i]
                    try {
                        Class.forName(name)
                        kitParams.putInt(param, 1)
                        // Each class that is found sets bit i; for example, finding only the first
                        // and third classes gives 1 or 4 = 5.
                        kitCount = kitCount or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored kitsBitmask, so a
                // repeat run with the same classes logs nothing.
                if (prefs.getInt("kitsBitmask", 0) != kitCount) {
                    prefs.edit().putInt("kitsBitmask", kitCount).apply()
                    logger.logEvent("fb_sdk_initialize", kitParams)
                }
            }
            1 -> {
                val collector = first as ReadingCollector
                val callback = second as ReadingCallback
                // A null reading is dropped, so readings only gains actual results.
                val reading: CpuMetricReading? = collector.collectReading(callback)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            else -> {
                val view = first as CardStackView
                val child = second as AnimatedView
                // The card leaves swipedCards first. Any running animator is then cancelled and
                // its key_anim tag cleared before state returns to 0 and reset runs.
                view.swipedCards.remove(child)
                val animatorCompat: Animator? = AnimatorUtils.getAnimator(child)
                if (animatorCompat != null) {
                    animatorCompat.cancel()
                    child.setTag(R.id.key_anim, null)
                }
                child.state = 0
                child.reset()
            }
        }
    }
}
