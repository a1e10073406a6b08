/*
 * Answers Flutter method-channel calls by matching the method name: it reads the user id and
 * report-reason presets from AppState, finishes the calling activity, shows toasts and forwards
 * tracking events. Replies go back through channelResult, with an empty string when there is no
 * data, and unknown method names get notImplemented. The companion's parseJsonToMap turns a
 * tracking event's extData into a string map.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import app.core.ImageCodecUtils.logInfo

/**
 * 通用的channel
 */
class CommonChannelHandler : EventHandler {

    override fun handle(
        activity: Context,
        call: MethodCall,
        channelResult: MethodChannel.Result
    ) {
        logInfo(TAG, "method ${call.method} arguments ${call.arguments}")
        if (call.method == "getUserId") {
            // A missing user id is sent back as an empty string.
            val id = AppState.getAccount().userId ?: ""
            channelResult.success(id)
        } else if (call.method == "report_reason") {
            val presets = AppState.getCfgs().getCfg()?.ugc?.presetReportReasons ?: emptyList()
            // The preset list goes back as JSON array text, so a missing config sends "[]".
            val array = JSONArray(presets).toString()
            channelResult.success(array)
        } else if (call.method == "report_user_reason") {
            val presets = AppState.getCfgs().getCfg()?.ugc?.presetUserReportReasons ?: emptyList()
            val array = JSONArray(presets).toString()
            channelResult.success(array)
        } else if (call.method == "navigate_back") {
            // Only an Activity can be finished, so any other context just replies with an empty
            // string.
            val innerActivity = activity as? Activity ?: return channelResult.success("")
            val str = call.argument<String>("params")
            // Only the exact text "OK" sets RESULT_OK before finishing.
            if (TextUtils.equals(str, "OK")) {
                innerActivity.setResult(Activity.RESULT_OK)
            }
            innerActivity.finish()
            channelResult.success("")
        } else if (call.method == "show_native_toast") {
            val str = call.argument<String>("params")
            if (str != null) {
                ToastUtils.show(str)
            }
            channelResult.success("")
        } else if (call.method == "track_event") {
            // params holds a JSON object with type, eventId and extData; without params the call
            // replies at once.
            val str = call.argument<String>("params") ?: return channelResult.success("")
            val jsonObject = JSONObject(str)
            val type = jsonObject.optString("type") ?: return
            val eventId = jsonObject.optString("eventId") ?: return
            val extData = jsonObject.optString("extData")
            // MV tracks a metric, MC an event and PV a page view; any other type tracks nothing
            // but still replies.
            if (type == "MV") {
                AppState.getTrack().trackMetric(eventId, parseJsonToMap(extData))
            } else if (type == "MC") {
                AppState.getTrack().trackEvent(eventId, parseJsonToMap(extData))
            } else if (type == "PV") {
                AppState.getTrack().trackPageView(eventId, parseJsonToMap(extData))
            }
            channelResult.success("")
        } else {
            channelResult.notImplemented()
        }
    }

    companion object {
        private const val TAG = "CommonChannelHandler"

        /** The event's extra fields: each key of the JSON object with its value as text. */
        private fun parseJsonToMap(json: String?): HashMap<String, String> {
            val map = HashMap<String, String>()
            if (json.isNullOrEmpty()) return map
            val obj = JSONObject(json)
            for (key in obj.keys()) {
                // Each value is stored as text, so {"n":3} gives n -> "3".
                map[key] = obj.optString(key)
            }
            return map
        }
    }
}
