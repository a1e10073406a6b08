package app.core

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import rx.Observable

/**
 * Reads the push messages out of the server's answer {meta, data: {messages: [...]}}; an error
 * answer fails the stream.
 */
class ResultMapper : Observable.Transformer<Response<ResponseBody>, List<PushMessage>> {
    override fun call(upstream: Observable<Response<ResponseBody>>): Observable<List<PushMessage>> =
        upstream.map { response ->
            if (!response.isSuccessful) throw IllegalStateException("push messages: HTTP " + response.code())
            val messages = JSONObject(response.body()!!.string()).getJSONObject("data").getJSONArray("messages")
            (0 until messages.length()).map { PushMessage.ADAPTER.parse(messages.getJSONObject(it).toString()) }
        }

    object Holder {
        @JvmField
        val instance = ResultMapper()
    }
}
