package app.core

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Answers the page's readImages call with the picked image (result holds its mediaPaths). */
class PickedImageCoroutine(
    private val bridge: MediaBridge,
    private val params: JSONObject,
    private val result: JsonHolder,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (result.json as JSONObject).put("status", "0")
        bridge.sendResult(params.optString("callback"), result.json.toString())
    }
}
