/*
 * Turns Retrofit calls into suspending calls and keeps a clock that follows the server's time.
 * executeCall enqueues a call and resumes the coroutine with the body, or with an ApiException
 * built from the status, headers and error body. Every response's Date header resets the shared
 * base time and elapsed-realtime mark under timeLock, and currentTime reads from those two values.
 * Before the first header arrives, currentTime falls back to a stored offset. Each outcome is
 * stamped and reported through the request's ErrorListener tag.
 */
package dramero.world.android.network

import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.GsonBuilder
import retrofit2.Call as ApiRequest
import retrofit2.Response as ApiResponse
import app.core.AppContext
import okhttp3.MediaType.Companion.toMediaType
import app.core.DateParser
import retrofit2.Callback as ErrorCallback
import app.core.ErrorListener
import app.core.MonitorReporter
import app.core.PersistentValue
import app.core.StringPreference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import dramero.world.android.network.data.AccountErrorResponse
import dramero.world.android.network.datakt.Envelope
import dramero.world.android.network.datakt.Meta

open class ApiCaller {

    companion object ServerClock {

        /**
         * The elapsedRealtime reading taken when serverTimeMillis was set; both stay -1 until a
         * Date header arrives and are written together under timeLock.
         */
        @Volatile
        private var serverSyncElapsed = -1L
        @Volatile
        private var serverTimeMillis = -1L
        /**
         * Set once, on the first positive server time, so the stored offset is written only once
         * per process.
         */
        @Volatile
        var timeSynced = false

        public val jsonMediaType = "application/json; charset=UTF-8".toMediaType()
        private val gzipMediaType = "application/gzip".toMediaType()

        /**
         * The host part of the base URL, read from the "network" prefs under the key
         * "unstableName".
         */
        @JvmField
        val apiHost = StringPreference(AppContext.instance, "unstableName", "api.example", false, "network")

        private val timeLock = Any()
        /**
         * The stored server-minus-local offset in milliseconds, where -1 means it has not been
         * set; it is created on first use.
         */
        private val timeDiffPref: Lazy<PersistentValue> = lazy {
            PersistentValue("time_net_diff_local", -1L)
        }

        init {
            val configuration = AppContext.instance.resources.configuration
            val mcc = configuration.mcc

            val protocol = StringPreference(AppContext.instance, "protocol", "https", false, "network")
            val httpsProtocolPref = StringPreference(AppContext.instance, "https_protocol", "https", false, "network")
            val httpsProtocol: String = httpsProtocolPref.get()
            val okhttpProtocol: String = protocol.get()
            val unstableName: String = apiHost.get()
            val specifyVersion = StringPreference(AppContext.instance, "specify_version", "")

            // a host stored with only the internal suffix is completed to a full domain
            var name: String = apiHost.get()
            // For example, "api.intranet" is saved back as "api.intranet.example".
            if (name.endsWith(".intranet")) {
                name += ".example"
                apiHost.set(name)
            }
        }

        /**
         * The API server that the "network" prefs name: protocol://unstableName.
         */
        @JvmStatic
        fun apiBaseUrl(): String =
            StringPreference(AppContext.instance, "protocol", "https", false, "network").get() + "://" + apiHost.get()

        /**
         * Example: with server time 1000000 taken at elapsed 5000, a call at elapsed 8000 returns
         * 1003000. Elapsed realtime ignores changes to the wall clock. With no server time, the
         * stored offset is added to the local clock, and -1 is counted as 0, so an unset offset
         * gives plain local time.
         */
        fun currentTime(): Long {
            if (serverTimeMillis > 0) {
                val estimateTime = synchronized(timeLock) {
                    serverTimeMillis + (SystemClock.elapsedRealtime() - serverSyncElapsed)
                }
                if (estimateTime > 0) {
                    return estimateTime
                }
            }
            var diff = timeDiffPref.value.get()
            if (diff != null && diff == -1L) {
                diff = 0L
            }
            return diff!! + System.currentTimeMillis()
        }

        fun now(): Long = currentTime()

        /** Whether the clock has been set from a server's Date header yet. */
        fun sync(): Boolean = timeSynced

        /** This clock, under the name that the push and chat code use. */
        val serverClock: ServerClock
            get() = this
    }

    /**
     * Cancelling the coroutine cancels the HTTP call. Only a 2xx response with a non-null body
     * resumes normally; every other path resumes with an exception.
     */
    suspend fun <T> executeCall(call: ApiRequest<T>): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            call.cancel()
        }
        call.enqueue(object : ErrorCallback<T> {
            override fun onFailure(call: ApiRequest<T>, t: Throwable) {
                resumeWithError(cont, call, t)
            }

            override fun onResponse(call: ApiRequest<T>, response: ApiResponse<T>) {
                // The Date header is read before any status check, so error responses also move
                // the clock.
                val dateStr = response.raw().headers.get("Date");
                if (dateStr != null) {
                    val millis = DateParser.parse(dateStr).time
                    synchronized(timeLock) {
                        serverSyncElapsed = SystemClock.elapsedRealtime()
                        serverTimeMillis = millis
                        if (!timeSynced && serverTimeMillis > 0) {
                            timeSynced = true
                            // For example, server 1000500 against local 1000000 stores 500, which
                            // currentTime later adds to the local clock.
                            timeDiffPref.value.set(serverTimeMillis - (System.currentTimeMillis()))
                        }
                    }
                }

                // This is checked before success, so a 2xx carrying this header still fails with
                // code 300000.
                if ("-1" == response.raw().headers.get("Putong-Client-Version-Expires-At")) {
                    cont.resumeWithException(ApiException(response.raw(), 300000, "client expired"))
                    return
                }

                if (response.isSuccessful()) {
                    val body = response.body()
                    if (body != null) {
                        if (call.isCanceled()) {
                            call.request()?.tag(ErrorListener::class.java)?.ugcShowError = true
                        }
                        // Successful requests are timed and reported the same way as failures in
                        // resumeWithError.
                        call.request()?.tag(ErrorListener::class.java)?.let {
                            it.endTime = SystemClock.elapsedRealtime()
                            MonitorReporter.report(it)
                        }
                        cont.resume(body)
                    } else {
                        resumeWithError(cont, call, RuntimeException("response body is null"))
                    }
                } else {
                    val ex = when (response.raw().code) {
                        // Without the header the wait is 5 seconds; with it the value is capped at
                        // 10, so "3" gives 3 and "30" gives 10.
                        429 -> {
                            var retrySecond = 5
                            val rateReset = response.raw().headers.get("X-RateLimit-Reset")
                            if (rateReset != null) {
                                val resetSec = Integer.parseInt(rateReset)
                                if (resetSec < 10) {
                                    retrySecond = resetSec
                                } else {
                                    retrySecond = 10
                                }
                            }
                            ApiException.TooManyRequests(response.raw(), retrySecond)
                        }
                        401 -> {
                            val e = ApiException(response.raw(), 401, "")
                            // The app is told about the 401 before the coroutine resumes with the
                            // exception.
                            AppContext.instance.onUnauthorized()
                            e
                        }
                        else -> {
                            // Priority: an account error with a non-empty message, then the
                            // envelope meta (with a null code becoming 0), then the HTTP status
                            // and reason phrase.
                            val errBodyStr = response.errorBody()?.string()
                            val pair = errBodyStr?.let { parseErrorBody(it, response.raw().code) }
                            val meta = pair?.first;
                            val errorResponse = pair?.second;
                            if (errorResponse != null && !TextUtils.isEmpty(errorResponse.message)) {
                                ApiException(response.raw(), errorResponse.code, errorResponse.message)
                            } else if (meta != null) {
                                ApiException(response.raw(), meta.code ?: 0, meta.message)
                            } else {
                                ApiException(response.raw(), response.raw().code, response.raw().message)
                            }
                        }
                    }
                    resumeWithError(cont, call, ex)
                }
            }
        })
    }

    /**
     * Returns a (meta, account error) pair, where either part may be null. The when branches are
     * tried in order, so 400 takes the first branch and any other code from 400 to 599 takes the
     * second. Codes outside that range, and any parse exception, give (null, null).
     */
    private fun parseErrorBody(
        content: String?,
        code: Int
    ): Pair<Meta?, AccountErrorResponse?> {
            val gson = GsonBuilder().create()
        try {
            var meta: Meta? = null
            when (code) {
                400 -> {
                    val envelope = gson.fromJson(content, Envelope::class.java)
                    meta = envelope?.meta
                    // With no meta, nothing more is parsed and (null, null) is returned at the
                    // end.
                    if (meta == null) {
                    } else {
                        // an account error body is read unless the meta code is 120001
                        try {
                            val resp = if (meta.code != 120001) {
                                gson.fromJson(content!!, AccountErrorResponse::class.java)
                            } else {
                                null
                            }
                            return Pair(meta, resp)
                        } catch (e: Exception) {
                            e.toString()
                            return Pair(meta, null)
                        }
                    }
                }
                in 400..599, in 500..599 -> {
                    val envelope = gson.fromJson(content, Envelope::class.java)
                    meta = envelope?.meta
                }
                422 -> {
                    val envelope = gson.fromJson(content, Envelope::class.java)
                    meta = envelope?.meta
                }
            }
            return Pair(meta, null)
        } catch (e: Exception) {
            e.toString()
            return Pair(null, null)
        }
    }

    /**
     * Flags cancelled calls, records the error on the request's ErrorListener tag, stamps its end
     * time and reports it, then fails the continuation with the same throwable.
     */
    fun <T> resumeWithError(continuation: Continuation<T>, call: ApiRequest<T>, e: Throwable) {
        if (call.isCanceled()) {
            call.request()?.tag(ErrorListener::class.java)?.ugcShowError = true
        }
        call.request()?.tag(ErrorListener::class.java)?.recordError(e)
        call.request()?.tag(ErrorListener::class.java)?.let {
            it.endTime = SystemClock.elapsedRealtime()
            MonitorReporter.report(it)
        }
        continuation.resumeWithException(e)
    }
}
