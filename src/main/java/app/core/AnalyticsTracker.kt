/*
 * Sends named events to AppsFlyer and Firebase Analytics and reports them to EventReporter, tagged
 * "MC", "PV" or "MV". Each track method hands the key and params to dispatchToSdks. On
 * AsyncExecutor, dispatchToSdks refreshes the companion's shared userId and deviceId and then logs
 * to both SDKs with those ids attached. The EventReporter report runs at once on the caller's
 * thread and does not wait for the SDK logging. Vararg overloads take alternating key and value
 * strings and go through dispatchRevenue instead. The companion's SDK fields are only set in init,
 * so an AnalyticsTracker must be constructed before any companion logging call.
 */
package app.core

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap
import org.json.JSONObject

class AnalyticsTracker {

    /**
     * Copies each entry into a new JSONObject; an empty map gives an empty object.
     */
    fun toJson(data: HashMap<String, String>): JSONObject {
        val json = JSONObject()
        if (data.isNotEmpty()){
            data.let {
                for (key in it.keys) {
                    json.put(key, it[key])
                }
            }
        }
        return json
    }

    /***
     *  kv数组转 MAP
     */
    fun toParamMap(vararg keyParams: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        // Pairs are formed only for an even, non-empty count, as (0,1), (2,3) and so on. An odd
        // count yields an empty map, not a partial one: ("a","1","b","2") gives {a=1, b=2}, while
        // ("a","1","b") gives {}. A repeated key keeps its last value.
        if (keyParams.isNotEmpty() && keyParams.size % 2 == 0) {
            for (i in keyParams.indices step 2) {
                params[keyParams[i]] = keyParams[i + 1]
            }
        }
        return params
    }

    /** 埋点事件*/
    fun trackEvent(key: String, params : HashMap<String, String>){
        dispatchToSdks(key, params)
        val json = toJson(params)
        EventReporter.getInstance().report(key,"MC", json)
    }

    fun trackPageView(key: String, params: HashMap<String, String>){
        dispatchToSdks(key, params)
        EventReporter.getInstance().report(key, "PV", toJson(params))
    }

    /** 指标事件*/
    fun trackMetric(key: String, params: HashMap<String, String>){
        dispatchToSdks(key, params)
        EventReporter.getInstance().report(key, "MV", toJson(params))
    }

    fun postEvent(key: String, vararg keyParams: String) {
        // KeyParamsLogCall is built and run inside AsyncExecutor.launch, so postEvent returns
        // before that call runs.
        AsyncExecutor.launch { KeyParamsLogCall(this@AnalyticsTracker, key, true, keyParams)() }
    }

    /** sdks分发*/
    fun dispatchToSdks(key: String,params: HashMap<String, String>) {
        // refreshAccountInfo runs first so that both SDK calls carry the current account and
        // device ids.
        AsyncExecutor.launch {
            refreshAccountInfo(this@AnalyticsTracker)
            logAppsFlyerEvent(key,params)
            logFirebaseEvent(key, params)
        }
    }

    fun dispatchRevenue(key: String,vararg keyParams: String) {
        AsyncExecutor.launch {
            refreshAccountInfo(this@AnalyticsTracker)
            describeEvent(key, *keyParams)
            // AppsFlyer gets the same pairs with "value" renamed to af_revenue and "currency" to
            // af_currency. For ("value","1.5","currency","USD","x","y") it receives
            // {af_revenue=1.5, af_currency=USD, x=y}, while Firebase below keeps the original
            // keys.
            logAppsFlyerEvent(key, HashMap<String, String>()
                .let {
                    if (keyParams.isNotEmpty() && keyParams.size % 2 == 0) {
                        for (i in keyParams.indices step 2) {
                            var paramKey = keyParams[i]
                            val paramValue = keyParams[i + 1]
                            paramKey = when (paramKey) {
                                "value" -> "af_revenue"
                                "currency" -> "af_currency"
                                else -> paramKey
                            }
                            it[paramKey] = paramValue
                        }
                    }
                    it
                }
            )
            logFirebaseEvent(key, toParamMap(*keyParams)
                .let {
                    if (keyParams.isNotEmpty() && keyParams.size % 2 == 0) {
                        for (i in keyParams.indices step 2) {
                            val paramKey = keyParams[i]
                            val paramValue = keyParams[i + 1]
                            it[paramKey] = paramValue
                        }
                    }
                    it
                }
            )
        }
    }

    /**
     * Each construction reassigns the companion's afTrack and firebaseTrack, which all instances
     * share. The Android id is read once here, and hasAndroidIdLoaded is observed on MainScheduler
     * with errors going to ErrorConsumer.
     */
    init {
        val deviceIdFactory: AndroidIdProvider = AppHelper.newInstance()
        afTrack = AppsFlyerLib.getInstance()
        afTrack.setImeiData("") // 不收集imei
        afTrack.setAndroidIdData(deviceIdFactory.getAndroidId())

        afTrack.setDebugLog(false)
        firebaseTrack = FirebaseAnalytics.getInstance(AppContext.context)


        firebaseTrack.setAnalyticsCollectionEnabled(true)
        AppHelper.newInstance().hasAndroidIdLoaded.observeOn(MainScheduler.get())
            .subscribe({ NoOpBooleanHandler(it) }, ErrorConsumer)
    }

    fun trackEventByName(name: String) {
        trackEvent(name, HashMap())
    }

    fun trackPageViewByName(name: String) {
        trackPageView(name, HashMap())
    }

    fun trackMetricByName(name: String) {
        trackMetric(name, HashMap())
    }

    @Deprecated("方法废弃，使用HashMap")
    fun trackPageView(key: String, vararg params: String) {
        // Goes through dispatchRevenue, so AppsFlyer sees the renamed revenue keys while
        // EventReporter gets the original pairs. An odd count sends none of the caller's params
        // anywhere.
        dispatchRevenue(key, *params)
        EventReporter.getInstance().report(key, "PV", toJson(toParamMap(*params)))
    }

    @Deprecated("方法废弃，使用HashMap")
    fun trackEvent(key: String, vararg params: String) {
        dispatchRevenue(key, *params)
        EventReporter.getInstance().report(key, "MC", toJson(toParamMap(*params)))
    }

    // The names that other callers use for the calls above.
    fun track(key: String, vararg params: String) = trackEvent(key, *params)

    fun trackParams(key: String, params: HashMap<String, String>) = trackEvent(key, params)

    /** Values are sent as text; a null value as "". */
    fun logEvent(key: String, params: Map<String, Any?>) =
        trackEvent(key, HashMap(params.mapValues { it.value?.toString() ?: "" }))

    fun logPage(name: String) = trackPageViewByName(name)

    /**
     * The property goes with every later event that EventReporter reports, until it is set again.
     */
    fun registerSuperProperties(key: String, value: Any?) {
        EventReporter.getInstance().superProperties[key] = value?.toString() ?: ""
    }

    companion object {
        var userId: String? = null
        var deviceId: String? = null

        lateinit var afTrack: AppsFlyerLib
        lateinit var firebaseTrack: FirebaseAnalytics

        fun refreshAccountInfo(obj: AnalyticsTracker) {
            obj.let {
                // A null account userId leaves the previous userId in place, while deviceId is
                // replaced on every call.
                AppState.getAccount().userId
                    ?.let { theValue -> userId = theValue }
                deviceId = AppState.eventBus.getUuid()
            }
        }

        fun describeEvent(eventName: String, vararg paramAndValues: String): String {
            // Pairs are appended only for an even, non-empty count; otherwise the result is just
            // the name part. For example, ("buy","value","2") gives "event name ->【buy】,
            // paramAndValues -> 【value: 2】".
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
            val bundle = HashMap<String, Any>()
            // The caller's map is copied, and user_id and user_device_id are put after it, so they
            // override any params of the same name.
            bundle.putAll(params)
            bundle["user_id"] = userId ?: ""
            bundle["user_device_id"] = deviceId ?: ""
            afTrack.logEvent(AppContext.appContext, eventName, bundle)
        }

        fun logFirebaseEvent(key: String, params: HashMap<String, String>) {
            // Uses the same layout as the AppsFlyer bundle: params first, then user_id and
            // user_device_id overriding any params of the same name.
            val bundle = Bundle()
            if (params.isNotEmpty()) {
                for ((paramKey, value) in params) {
                    bundle.putString(paramKey, value)
                }
            }
            bundle.putString("user_id", userId ?: "")
            bundle.putString("user_device_id", deviceId ?: "")
            // The user id and device property are set before the event is logged.
            firebaseTrack.setUserId(userId ?: "")
            firebaseTrack.setUserProperty("user_device_id", deviceId ?: "")
            firebaseTrack.logEvent(key, bundle)
        }

        @JvmStatic
        fun trackEventByName(tracker: AnalyticsTracker, name: String) = tracker.trackEventByName(name)

        @JvmStatic
        fun trackPageViewByName(tracker: AnalyticsTracker, name: String) = tracker.trackPageViewByName(name)

        @JvmStatic
        fun trackMetricByName(tracker: AnalyticsTracker, name: String) = tracker.trackMetricByName(name)

        /**
         * Sets a property of the user in Firebase Analytics; a null value clears it.
         */
        @JvmStatic
        fun updateUserData(key: String, value: Any?) {
            firebaseTrack.setUserProperty(key, value?.toString())
        }
    }
}
