/*
 * attachTracing fills an ErrorListener with the start time, report type, host plus path, header
 * byte count, estimated request size and method. It returns a copy of the request tagged with that
 * listener. reportCompletion must receive that tagged copy: it reads the listener back, stamps the
 * end time and hands it to MonitorReporter. An untagged request reports nothing.
 */
package app.core

import android.os.SystemClock
import android.util.Base64
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import kotlin.math.max

object RequestTracing {
    @Throws(IOException::class)
    fun attachTracing(request: HttpRequest, type: ErrorListener.RequestReportType): HttpRequest {
        val listener = ErrorListener()
        listener.startTime = SystemClock.elapsedRealtime()
        listener.type = type
        listener.request = request
        // This holds the host plus path.
        listener.url = request.url.host + request.url.encodedPath
        listener.headersLength = request.headers.byteCount().toLong()
        val body = request.body
        // Estimated request size without the headers
        listener.requestLength = max(
            request.url.toString().length + 1 + 0L + listener.headersLength + (body?.contentLength() ?: 0L) + 1L - listener.headersLength,
            0L
        )
        listener.op = request.method
        try {
            val body = request.body
            val requestBody = JSONObject()
            if (body is FormBody) {
                val size: Int = body.size
                if (size > 0) {
                    for (i in 0 until size) {
                        val aKey = body.encodedName(i)
                        // A key such as "ids[]" with value "[1,2]" is stored as "ids" holding that
                        // JSON array, while other keys keep their encoded value as a string.
                        if (aKey.endsWith("[]")) {
                            val jsonArray = JSONArray(body.encodedValue(i))
                            val values: Array<String?> = arrayOfNulls<String>(jsonArray.length())
                            for (i in 0 until jsonArray.length()) {
                                values[i] = jsonArray.opt(i).toString()
                            }
                            requestBody.put(aKey.replace("[]", ""), jsonArray)
                        } else {
                            requestBody.put(body.encodedName(i), body.encodedValue(i))
                        }
                    }
                }
            }
            val bytes = requestBody.toString().toByteArray(Charsets.UTF_8)
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (ex: Exception) {
        }
        val reqWithTag = request.newBuilder()
        // The tag is keyed by the ErrorListener class, which is how reportCompletion finds it.
        reqWithTag.tag(ErrorListener::class.java, listener)
        return reqWithTag.build()
    }

    fun reportCompletion(request: HttpRequest) {
        val listener = request.tag(ErrorListener::class.java)
        if (listener != null) {
            listener.endTime = SystemClock.elapsedRealtime()
            MonitorReporter.report(listener)
        }
    }
}
