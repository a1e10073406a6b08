/*
 * Picks its behaviour from the integer type given at construction, and the companion holds shared
 * instances. onToggled acts only when given true. Type 0 registers further feature checks. Type 1
 * sends a GET graph request for the app's cloudbridge settings. Any other type installs a chained
 * uncaught-exception handler and, if crash shield is enabled, uploads valid stored reports in one
 * batch. apply maps its argument: type 0 unwraps a payload, and any other type returns a live data
 * derived from the session's network state.
 */
package app.core

import android.net.NetworkInfo
import android.util.Log
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class FeatureToggle(type: Int) : ValueMapper, FeatureConfig.Callback, SimpleAction {

    /**
     * Selects the branch taken in both onToggled and apply: 0, 1, or anything else.
     */
    val type : Int

    companion object {
        /**
         * cloudBridgeSettings and settingsFetch both use type 1, so they behave identically.
         */
        @JvmField val cloudBridgeSettings = FeatureToggle(1)
        @JvmField val crashReporting = FeatureToggle(0)
        @JvmField val settingsFetch = FeatureToggle(1)
        @JvmField val crashShieldEnabler = FeatureToggle(2)
        @JvmField val threadCheckEnabler = FeatureToggle(3)
    }

    init {
        this.type  = type
    }

    override fun perform() {
    }

    override fun onToggled(z: Boolean) {
        when (type) {
            0 -> {
                if (z && SdkContext.isEnabled()) {
                    // crashShieldEnabler has type 2, so when the CrashReport check calls back with
                    // true, the else branch below runs.
                    FeatureConfig.checkFeature(FeatureConfig.FeatureType.CrashReport,crashShieldEnabler)
                    FeatureConfig.checkFeature(FeatureConfig.FeatureType.ErrorReport,ReportUploader.shared)
                    FeatureConfig.checkFeature(FeatureConfig.FeatureType.AnrReport,AnrReportHandler.shared)
                }
            }
            1 -> {
                if (z) {
                    try {
                        // For app id "123", this yields the path "123/cloudbridge_settings".
                        val path = SdkContext.appId() + "/cloudbridge_settings"
                        val request = GraphRequest(null, path, null, RequestMethod.GET, CloudBridgeSettingsCallback.shared, 32)
                        DebugLogger.shared.log(
                            LoggingTag.APP_EVENTS,
                            "l.mb",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.send()
                    } catch (e: JSONException) {
                        // Only JSONException is caught and logged; any other exception propagates
                        // to the caller of onToggled.
                        DebugLogger.shared.log(
                            LoggingTag.APP_EVENTS,
                            "l.mb",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString()
                        )
                    }
                }
            }
            else -> {
                if (z) {
                    // Holding the CrashHandler lock makes the check-then-install atomic, so two
                    // concurrent toggles cannot both wrap the default handler.
                    synchronized(CrashHandler) {
                        if(SdkContext.isEnabled()) {
                            CrashHandler.sendPendingReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.TAG,"Already enabled!")
                        } else {
                            // The new handler is given the previous default handler, which may be
                            // null, and is then made the default.
                            CrashHandler.instance =
                                CrashHandler(
                                    Thread.getDefaultUncaughtExceptionHandler()
                                )
                            Thread.setDefaultUncaughtExceptionHandler(
                                CrashHandler.instance
                            )
                        }
                    }
                    if(FeatureConfig.isEnabled(FeatureConfig.FeatureType.CrashShield)) {
                        FeatureDetectorInternals.debugEnabled =true
                        if(SdkContext.isEnabled() && !HashUtils.isDataRestricted()) {
                            // A null report directory becomes an empty array, so no requests are
                            // built.
                            val dir =
                                InstrumentStorage.getReportDir()
                            val files =
                                dir?.listFiles(ReportFileFilter.shared) ?: emptyArray<File>()
                            val list = mutableListOf<GraphRequest>()
                            for (f in files) {
                                val report =
                                    FeatureReporter.fromFile(f)
                                // Invalid reports are skipped, and a JSONException while building
                                // a request silently drops only that report.
                                if (report.isValid()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", report.toString())
                                        val k =
                                            GraphRequest.newPostRequest(
                                                null,
                                                String.format("%s/instruments", SdkContext.appId()),
                                                params,
                                                InstrumentSuccessCallback(
                                                    report
                                                )
                                            )
                                        list.add(k)
                                    } catch (e: JSONException) {

                                    }
                                }
                            }
                            // All requests go out in one batch, and nothing is sent when no report
                            // qualified.
                            if (list.isNotEmpty()) {
                                val rk = RequestBatch(list)
                                GraphRequest.executeBatch(rk)
                            }
                        }
                        // This sits outside the SDK and data-restriction check, so it is set
                        // whenever the CrashShield feature is enabled, even if no upload happened.
                        CrashShield.enabled = true
                    }
                    FeatureConfig.isEnabled(FeatureConfig.FeatureType.ThreadCheck)
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when(type) {
            0 -> {
                // Type 0 expects a PayloadWrapper; anything else throws ClassCastException.
                return (t as PayloadWrapper).unwrap()
            }
            else -> {
                // The argument is only cast, so a non-NetworkInfo value throws; its contents are
                // not otherwise used.
                t as NetworkInfo
                val source = AppContext.me.session.networkState
                val merged = MergedLiveData<Any?>()
                // merged re-emits values from the session's network state through the forwarder,
                // and the result is merged wrapped by skipInitial.
                merged.addSource(source, CallbackAdapter(SubjectForwarder(merged), 0))
                return LiveDataUtils.skipInitial(merged)
            }
        }
    }
}
