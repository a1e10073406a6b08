package app.core

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    var userId: String? = null
    var deviceId: String? = null

    /**
     * Both trackers must be assigned before any log call, or the lateinit access throws.
     */
    lateinit var afTrack: AppsFlyerLib
    lateinit var firebaseTrack: FirebaseAnalytics

    /**
     * Pairs are appended only when the count is even and non-zero. An odd count drops every pair,
     * so ("open", "a", "1") yields just "event name ->【open】".
     */
    fun describeEvent(eventName: String, vararg paramAndValues: String): String {
        return StringBuilder("event name ->【$eventName】")
            .also { sb ->
                if (paramAndValues.isNotEmpty() && paramAndValues.size % 2 == 0) {
                    sb.append(", paramAndValues -> ")
                    repeat(paramAndValues.size / 2) { i ->
                        sb.append("【${paramAndValues[i * 2]}: ${paramAndValues[i * 2 + 1]}】")
                    }
                }
            }
            .toString()
    }

    fun logAppsFlyerEvent(eventName: String, params: HashMap<String, String>) {
        val bundle = HashMap<String, String>()
        bundle.putAll(params)
        // Written after putAll, so these keys override any caller-supplied user_id or
        // user_device_id. A null id is sent as "".
        bundle["user_id"] = userId ?: ""
        bundle["user_device_id"] = deviceId ?: ""
        afTrack.logEvent(LocaleHolder.appContext, eventName, bundle)
    }

    fun logFirebaseEvent(key: String, params: HashMap<String, String>) {
        val bundle = Bundle()
        if (params.isNotEmpty()) {
            for ((paramKey, value) in params) {
                bundle.putString(paramKey, value)
            }
        }
        // Added after the caller's params, so these values win over same-named keys.
        bundle.putString("user_id", userId ?: "")
        bundle.putString("user_device_id", deviceId ?: "")
        // The user id and device property are queued before the event.
        val core = firebaseTrack.a_4
        core.enqueue(SetUserIdTask(core, userId ?: ""))
        val core1 = firebaseTrack.a_4
        core1.enqueue(
            SetUserPropertyTask(
                core1,
                null,
                "user_device_id",
                deviceId ?: "",
                false,
            ),
        )
        val core2 = firebaseTrack.a_4
        core2.enqueue(
            EventLogTask(
                core2,
                null,
                key,
                bundle,
                false,
            ),
        )
    }
}
