/*
 * Fetches image bytes over HTTP for an image producer. fetch builds a no-store GET for the
 * request's source URI, startRequest enqueues it through the Firebase Performance OkHttp wrapper,
 * and the callbacks pass either the body stream or the failure to the consumer. FetchState carries
 * each request's timestamps and retry count, which buildExtraMap turns into durations. Network
 * failures allow up to three attempts, while HTTP errors and processing exceptions add 3 so they
 * fail at once. When callback is set, requests are tagged for tracing, errors are reported to
 * their tag, and elapsed time is reported after each attempt.
 */
package app.core

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutorService

class OkHttpImageFetcher(client: HttpClient) : ProducerBase<ImageInfo>() {
    /**
     * Creates each call; its dispatcher's executor is also used for cancellation.
     */
    val callFactory: HttpClient
    val executor: ExecutorService
    /**
     * Optional tracker. Non-null turns on request tagging, error reporting and elapsed-time
     * reports, and it is cast to RequestTracker where used.
     */
    var callback: Marker3? = null

    /**
     * Per-request state. Its times come from SystemClock.uptimeMillis, so they measure intervals,
     * not wall-clock time.
     */
    class FetchState(imageRequest: ImageRequest<ImageInfo>, listener: ProducerListener) :
        ProducerContext<ImageInfo>(imageRequest, listener) {
        var endTime: Long = 0
        var request: HttpRequest? = null
        var responseTime: Long = 0
        /**
         * Failed attempts so far; at 3 no further retry is started.
         */
        var retryCount: Int = 0
        var startTime: Long = 0
    }

    init {
        callFactory = client
        executor = client.dispatcher.executorService()
    }

    /**
     * Works only on states made by createFetchState. Example: start 1000, response 1200, end 1500
     * give queue_time 200, fetch_time 300 and total_time 500.
     */
    override fun buildExtraMap(context: ProducerContext<ImageInfo>, byteSize: Int): Map<String, String> {
        val state = context as FetchState
        return HashMap<String, String>(4).apply {
            this["queue_time"] = "${state.responseTime - state.startTime}"
            this["fetch_time"] = "${state.endTime - state.responseTime}"
            this["total_time"] = "${state.endTime - state.startTime}"
            this["image_size"] = byteSize.toString()
        }
    }

    override fun createFetchState(imageRequest: ImageRequest<ImageInfo>, listener: ProducerListener): FetchState {
        return FetchState(imageRequest, listener)
    }

    /**
     * Any exception while building the request is reported and passed to onFailure, and no call is
     * started.
     */
    override fun fetch(context: ProducerContext<ImageInfo>, consumer: ImageProducerContext.Consumer) {
        val state = context as FetchState
        state.startTime = SystemClock.uptimeMillis()
        System.currentTimeMillis()
        val uri: Uri = state.listener.imageRequest().sourceUri
        try {
            val httpRequestBuilder = HttpRequestBuilder()
            val cacheConfigBuilder = HttpClientConfig.HttpClientConfigBuilder()
            cacheConfigBuilder.noStore = true
            httpRequestBuilder.cacheControl(HttpClientConfig(cacheConfigBuilder))
            httpRequestBuilder.url(uri.toString())
            httpRequestBuilder.tag(CharacterFormatter::class.java, CharacterFormatter())
            httpRequestBuilder.get()
            var request = httpRequestBuilder.build()
            // The MEDIA report type is attached only when a tracker is set.
            if (this.callback != null) {
                request = RequestTracing.withReportType(request, ErrorListener.RequestReportType.MEDIA)
            }
            state.request = request
        } catch (e: Exception) {
            val tracker = callback
            if (tracker != null) {
                state.request?.let {
                    it.tag(ErrorListener::class.java)?.apply {
                        reportError(e)
                    }
                }
                (tracker as RequestTracker).reportElapsedTime(state.request)
            }
            Objects.requireNonNull(LocaleHolder.context)
            consumer.onFailure(e)
            return
        }
        startRequest(state, consumer)
    }

    override fun markFetchEnd(context: ProducerContext<ImageInfo>) {
        (context as FetchState).endTime = SystemClock.uptimeMillis()
    }

    /**
     * Makes a new call from the same stored request on every attempt, and registers the
     * cancellation hook before enqueueing.
     */
    fun startRequest(state: FetchState, consumer: ImageProducerContext.Consumer) {
        val call = callFactory.newCall(state.request)
        state.listener.addCallbacks(object : CancellationCallbacks {
            override fun onCancellationRequested() {
                if (!(call as HttpCall).isCanceled()) {
                    // Off the main thread the call is cancelled directly; on the main thread the
                    // cancel runs on the client's executor instead.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        (call as HttpCall).cancel()
                    } else {
                        executor.execute(object : Runnable {
                            override fun run() {
                                (call as HttpCall).cancel()
                            }
                        })
                    }
                }
            }
        })
        FirebasePerfOkHttpClient.enqueue(call, object : HttpCallback {
            override fun onFailure(currentCall: Call, e: IOException) {
                try {
                    // Trace: the first two failures raise the count to 1 and 2 and each retries;
                    // the third raises it to 3 and fails, so there are at most three attempts.
                    state.retryCount++
                    handleFailure(state, currentCall, e, consumer)
                } finally {
                    // Runs even if handleFailure throws. A cancelled call gets canceled set on its
                    // error tag before elapsed time is reported.
                    val tracker = this@OkHttpImageFetcher.callback
                    if (tracker != null) {
                        val httpCall = currentCall as HttpCall
                        if (httpCall.isCanceled()) {
                            httpCall.request?.let {
                                it.tag(ErrorListener::class.java)?.apply {
                                    canceled = true
                                }
                            }
                        }
                        (tracker as RequestTracker).reportElapsedTime(httpCall.request)
                    }
                }
            }

            override fun onResponse(currentCall: Call, response: HttpResponse) {
                // End of queueing; queue_time runs up to here and fetch_time starts from here.
                state.responseTime = SystemClock.uptimeMillis()
                with(response.body) {
                    try {
                        try {
                            if (response.isSuccessful()) {
                                // An unknown, negative content length is passed on as 0.
                                this.contentLength().let {
                                    consumer.onResponse(this.byteStream(), if (it < 0) 0 else it.toInt())
                                }
                            } else {
                                // Adding 3 exhausts the retry budget
                                state.retryCount += 3
                                handleFailure(state, currentCall, IOException("Unexpected HTTP code ${response.code}"), consumer)
                            }
                        } catch (e: Exception) {
                            Objects.requireNonNull(LocaleHolder.context)
                            state.retryCount += 3
                            handleFailure(state, currentCall, e, consumer)
                        }
                    } catch (e: Throwable) {
                        callback?.let {
                            (it as RequestTracker).reportElapsedTime((currentCall as HttpCall).request)
                        }
                        try {
                            close()
                        } catch (closeError: Exception) {
                            Objects.requireNonNull(LocaleHolder.context)
                        }
                        throw e
                    }
                    // Normal path: report elapsed time once, then close the body, swallowing any
                    // error from closing.
                    callback?.let {
                        (it as RequestTracker).reportElapsedTime((currentCall as HttpCall).request)
                    }
                    try {
                        close()
                    } catch (closeError: Exception) {
                        Objects.requireNonNull(LocaleHolder.context)
                    }
                }
            }
        })
    }

    /**
     * Reports the error to the request's ErrorListener tag when tracking. Then a cancelled call
     * goes to onCancellation, a retryCount below 3 starts another attempt, and anything else goes
     * to onFailure.
     */
    fun handleFailure(
        state: FetchState,
        currentCall: Call,
        e: Exception,
        consumer: ImageProducerContext.Consumer
    ) {
        if (callback != null) {
            ((currentCall as HttpCall).request)?.let {
                it.tag(ErrorListener::class.java)?.apply {
                    reportError(e)
                }
            }
        }
        when {
            (currentCall as HttpCall).isCanceled() -> consumer.onCancellation()
            state.retryCount < 3 -> startRequest(state, consumer)
            else -> consumer.onFailure(e)
        }
    }
}
