/*
 * Answers web-page calls in the "media" module, routing each action either to a registered
 * MediaRequest or to built-in handling. A registered request runs on the main dispatcher with a
 * fresh callback object. Saving base64 goes to TaskScheduler. Uploads run on the rightNow pool
 * joined with this bridge's supervisor job. When no readImages request is registered, the system
 * picker is opened, and the params wait in pendingParams until onActivityResult. That method
 * resolves the picked file path and launches PickedImageCoroutine with it.
 */
package app.core

import android.app.Activity
import android.content.Intent
import com.galravan.mdlog.MDLog
import talvetra.com.mklibrary.core.base.ui.MKWebView
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import org.json.JSONObject

/**
 * 多媒体 Native 能力桥接：录音、视频录制、读图、上传图片、Base64 保存文件。
 */
class MediaBridge(webView: MKWebView) : BridgeBase(webView) {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        /**
         * Copies each key whose value is non-null into a string map. On any exception it logs the
         * error and returns whatever was copied before it.
         */
        @JvmStatic
        fun toStringMap(bridge: MediaBridge, jsonObject: JSONObject?): HashMap<String, String> {
            val map = HashMap<String, String>()
            var value: Any?
            if (jsonObject != null) {
                try {
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // opt gives null for a missing key, so that key is skipped.
                        value = jsonObject.opt(key)
                        if (value !is Any) {
                            value = null
                        }
                        if (value != null) {
                            map.put(key, value.toString())
                        }
                    }
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace("MediaExtraBridge", e)
                }
            }
            return map
        }

    
    }

    /**
     * Joined into the upload and picked-image dispatchers, so those coroutines become children of
     * this supervisor job. Under a supervisor, one child failing does not cancel the others.
     */
    val taskDispatcher: CoroutineContext = SupervisorJob()
    val typeBase64 = "base64"
    val typeFile = "file"
    val typeMkFile = "mkfile"
    /**
     * Written by the readImages picker fallback and read in onActivityResult. Only one is held, so
     * a newer pick replaces an older one.
     */
    var pendingParams: JSONObject? = null
    /**
     * Passed to startActivityForResult and matched again in onActivityResult.
     */
    val requestCodePickImage = 1001

    @Throws(Exception::class)
    override fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean {
        // Returning false for other modules leaves their calls to other handlers.
        if ("media" != module) {
            return false
        }
        // The lookup key joins module and action with no separator, for example "media" +
        // "readImages" gives "mediareadImages".
        val request: MediaRequest? = if (module != null && action != null) MediaRequestRegistry.requests.get(module + action) else null
        when (action) {
            "customRecord" -> {
                // With no registered request the call still reports handled but does nothing.
                if (request != null) {
                    AppUtils.launch(AppScope.instance, Dispatchers.Main, {
                        getHostContext()
                        MediaRequestParams(params)
                        request.respond(RecordCallback())
                    }, 2);
                }
                return true;
            }
            "saveBase64File" -> {
                TaskScheduler.post(2, SaveBase64Task(this, params))
                return true
            }
            "uploadImages" -> {
                AppUtils.launch(AppScope.instance, ExecutorPools.rightNowPool.value.getDispatcher().plus(this.taskDispatcher), UploadImagesCoroutine(this, params, null), 2);
                return true;
            }
            "readImages" -> {
                if (request != null) {
                    AppUtils.launch(AppScope.instance, Dispatchers.Main, {
                        getHostContext()
                        MediaRequestParams(params)
                        request.respond(ReadCallback())
                    }, 2);
                } else {
                    // This fallback asks the system for any openable image through GET_CONTENT.
                    val intent = Intent()
                    intent.setType("image/*")
                    intent.setAction("android.intent.action.GET_CONTENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    // The picker opens only when the host context is an Activity, yet the params
                    // are stored either way.
                    val activity = this.getHostContext() as? Activity
                    if (activity != null) {
                        activity.startActivityForResult(intent, this.requestCodePickImage);
                    }
                    this.pendingParams = params;
                }
                return true;
            }
            "shotVideo" -> {
                if (request != null) {
                    AppUtils.launch(AppScope.instance, Dispatchers.Main, {
                        getHostContext()
                        MediaRequestParams(params)
                        request.respond(ShotCallback())
                    }, 2);
                    return true;
                }
                // Unlike the other actions, a missing shotVideo request returns false directly
                // instead of going to the base class.
                return false;
            }
        }
        return super.handleAction(module, action, params);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK, so cancelled or failed picks are ignored.
        if (resultCode == -1 && requestCode == requestCodePickImage && data != null) {
            val uri = data.getData()
            if (uri != null) {
                var filePathFromUri = MediaFilePathResolver.getFilePathFromUri(this.getHostContext(), uri)
                MDLog.i("MediaExtraBridge", filePathFromUri);
                val params = this.pendingParams
                if (params != null) {
                    var bridgeResult = JsonHolder(null)
                    (bridgeResult.json as JSONObject).put("mediaPaths", JSONArray().put(filePathFromUri));
                    AppUtils.launch(AppScope.instance, ExecutorPools.rightNowPool.value.getDispatcher().plus(this.taskDispatcher), PickedImageCoroutine(this, params, bridgeResult, null), 2);
                }
            }
        }
    }

    /**
     * Pairs the key array with the value array, giving status "1" and the message, or an empty
     * string for null. It then sends the result to the named bridge.
     */
    fun sendStatusMessage(bridgeName: String?, message: String?) {
        val array = arrayOf("status", "message")
        val array2 = arrayOf("1", message ?: "")
        sendResult(bridgeName, JsonAssembler.assemble(array, array2).toString())
    }
}
