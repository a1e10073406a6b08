package app.core

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.json.JSONObject
import retrofit2.Response
import okhttp3.ResponseBody

/**
 * Reads the push messages out of the server's answer {meta, data: {messages: [...]}}; an error
 * answer fails the stream.
 */
class ResultMapper : ObservableTransformer<Response<ResponseBody>, List<PushMessage>> {
    override fun apply(upstream: Observable<Response<ResponseBody>>): ObservableSource<List<PushMessage>> =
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
