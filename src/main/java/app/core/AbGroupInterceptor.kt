/*
 * Adds an X-AB-Group header to each request passing through this OkHttp interceptor, then sends
 * the rebuilt request on down the chain.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Response as HttpResponse
import org.json.JSONArray

/**
 * 为所有网络请求添加 X-AB-Group 请求头
 */
object AbGroupInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        // A new JSONArray has no elements, so the header carries an empty JSON array.
        val abGroupsJson = JSONArray().toString()

        val request = chain.request().newBuilder()
            .addHeader("X-AB-Group", abGroupsJson)
            .build()

        return chain.proceed(request)
    }
}
