/*
 * Files are uploaded in the order of mediaPaths, each call returning before the next begins, and
 * any exception abandons the rest of the batch.
 */
package app.core

import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The media bridge's uploadImages: uploads each file of "mediaPaths" to the app's upload api and
 * answers the page's callback with status "0" and the uploaded images, or status "1" and the error.
 */
class UploadImagesCoroutine(
    private val bridge: MediaBridge,
    private val params: JSONObject?,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback is null when params is null, and empty when params has no callback key.
        val callback = params?.optString("callback")
        try {
            // An empty mediaPaths array passes this check and answers status 0 with no images.
            val paths = params?.optJSONArray("mediaPaths") ?: throw IllegalArgumentException("no mediaPaths")
            val images = JSONArray()
            for (i in 0 until paths.length()) {
                val file = File(paths.getString(i))
                // A missing file ends the batch, and images uploaded before it are not reported.
                if (!file.exists()) throw IllegalArgumentException("image not exists")
                val part = MultipartBody.Part.createFormData(
                    "file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
                val envelope = NetworkHolder.getApiCaller().executeCall(NetworkHolder.getUploadApi().upload("/v1/upload?source=web", part))
                // Each envelope's data is turned into JSON through Gson, so the page gets the same
                // fields as the response data.
                images.put(JSONObject(Gson().toJson(envelope.data)))
            }
            val result = JSONObject()
            result.put("status", "0")
            result.put("images", images)
            bridge.sendResult(callback, result.toString())
        } catch (e: Exception) {
            // Every exception, including the ones thrown above, reaches the page only as its
            // message.
            bridge.sendStatusMessage(callback, e.message)
        }
    }
}
