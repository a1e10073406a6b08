/*
 * Answers general calls from Flutter: the current user id, preset report reasons, closing the host
 * activity, native toasts and analytics events. One when on call.method picks the branch, and each
 * branch replies through result, mostly with a string. Report reasons go back as a JSON array
 * string. A method name not listed here matches no branch and gets no reply at all.
 */
package dramero.world.android.flutter.channel

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONArray
import org.json.JSONObject

import common.EventTracker
import common.JsonUtils
import common.LogUtil
import app.core.ToastUtils

class CommonChannelHandler : BaseChannelHandler {
    companion object {
        const val GET_USER_ID = "getUserId"

        const val REPORT_REASON = "report_reason"

        const val REPORT_USER_REASON = "report_user_reason"

        const val NAVIGATE_BACK = "navigate_back"

        const val SHOW_NATIVE_TOAST = "show_native_toast"

        const val TRACK_EVENT = "track_event"
    }

    override fun handler(context: Context?, call: MethodCall, result: MethodChannel.Result) {
        LogUtil.log("CommonChannelHandler", "method ${call.method} arguments ${call.arguments}")
        when {
            call.method == GET_USER_ID -> {
                // 获取用户信息
                val userId = EventTracker.Companion.account().userId()
                // A null user id is sent as the empty string.
                result.success(userId ?: "")
            }

            call.method == REPORT_REASON -> {
                // 获取举报原因
                val config = EventTracker.Companion.configStore().configs()
                // A missing config or ugc section gives an empty list, which is sent as "[]".
                val list = config?.ugc?.presetReportReasons ?: emptyList()
                result.success(JSONArray(list).toString())
            }

            call.method == REPORT_USER_REASON -> {
                // 获取举报用户原因
                val config = EventTracker.Companion.configStore().configs()
                val list = config?.ugc?.presetUserReportReasons ?: emptyList()
                result.success(JSONArray(list).toString())
            }

            call.method == NAVIGATE_BACK -> {
                // The reply goes out before the activity is touched, so Flutter is answered even
                // when context is not an Activity and the branch returns early.
                result.success("")
                val activity = context as? Activity ?: return
                // Only the exact string "OK" sets RESULT_OK. Anything else, null included,
                // finishes the activity without setting a result code.
                if (TextUtils.equals(call.argument<String>("params"), "OK")) {
                    activity.setResult(Activity.RESULT_OK)
                }
                activity.finish()
            }

            call.method == SHOW_NATIVE_TOAST -> {
                // A null params shows no toast but still replies.
                call.argument<String>("params")?.let { ToastUtils.show(it) }
                result.success("")
            }

            call.method == TRACK_EVENT -> {
                // Without params this replies at once. Params that are not valid JSON make
                // JSONObject throw before any reply.
                val params = call.argument<String>("params") ?: return result.success("")
                val json = JSONObject(params)
                // optString gives "" for a missing key. In that case, or for any type other than
                // the three codes, no tracker is called and only the final reply runs.
                when (json.optString("type")) {
                    null -> {}
                    "MV" -> {
                        // "MV" goes to trackMetric, "MC" to trackEvent and "PV" to trackPageView.
                        // Each passes the eventId and the extData string converted to a map by
                        // JsonUtils.toMap, and a missing eventId arrives as "".
                        json.optString("eventId")?.let {
                            EventTracker.Companion.tracker().trackMetric(it, JsonUtils.toMap(json.optString("extData")))
                        }
                    }

                    "MC" -> {
                        json.optString("eventId")?.let {
                            EventTracker.Companion.tracker().trackEvent(it, JsonUtils.toMap(json.optString("extData")))
                        }
                    }

                    "PV" -> {
                        json.optString("eventId")?.let {
                            EventTracker.Companion.tracker().trackPageView(it, JsonUtils.toMap(json.optString("extData")))
                        }
                    }
                }
                result.success("")
                return
            }
        }
    }
}
