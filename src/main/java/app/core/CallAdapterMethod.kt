/*
 * Turns a service-method call into an HTTP request and gives it to an adapter that the subclass
 * chooses. invoke builds an HttpApiRequest from the request factory, call factory, response
 * converter and the raw arguments, then passes it to adapt. CallAdapted returns the adapter's
 * result directly. The two suspend variants take the Continuation that ends the argument array:
 * one awaits the adapted call, the other enqueues it and resumes a cancellable continuation.
 * Visibility checks are suppressed so internal coroutine intrinsics such as intercepted and
 * probeCoroutineSuspended can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended

abstract class CallAdapterMethod<ResponseT, ReturnT>(
    val callFactory: RequestFactory,
    val callAdapterFactory: Call.Factory,
    val responseConverter: Converter<ResponseBody, ResponseT>
) : ServiceMethod<ReturnT>() {
    override fun invoke(args: Array<Any?>): ReturnT {
        val api = HttpApiRequest(callFactory, args, callAdapterFactory, responseConverter)
        return adapt(api, args)
    }
    abstract fun adapt(call: ApiRequest<ResponseT>, args: Array<Any?>): ReturnT
    class SuspendBodyAdapter<ResponseT>(
        callFactory: RequestFactory,
        callAdapterFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ApiRequest<ResponseT>>
    ) : CallAdapterMethod<ResponseT, Any?>(callFactory, callAdapterFactory, responseConverter) {
        override fun adapt(call: ApiRequest<ResponseT>, args: Array<Any?>): Any? {
            val adapted = callAdapter.adapt(call)
            // A Kotlin suspend function gets its Continuation as its last argument, so args must
            // be non-empty and must end with it.
            val continuation = args[args.size - 1] as Continuation<Any?>
            return try {
                SuspendCalls.await(adapted, continuation)
            } catch (e: Exception) {
                // Failures from adapting or awaiting go through suspendAndThrow together with the
                // continuation; they are not rethrown here.
                SuspendCalls.suspendAndThrow(e, continuation)
            }
        }
    }
    class SuspendCallAdapter<ResponseT>(
        callFactory: RequestFactory,
        callAdapterFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ApiRequest<ResponseT>>
    ) : CallAdapterMethod<ResponseT, Any?>(callFactory, callAdapterFactory, responseConverter) {
        override fun adapt(call: ApiRequest<ResponseT>, args: Array<Any?>): Any? {
            val adapted = callAdapter.adapt(call)
            val continuation = args[args.size - 1] as Continuation<Any?>
            return try {
                // The continuation is intercepted, so resumption goes through its dispatcher and
                // not the thread that delivers the callback.
                val cont = CancellableContinuation(continuation.intercepted(), 1)
                // Registered before enqueue, so a cancellation that arrives while the request is
                // in flight reaches the CancelOnError handler for the adapted call.
                cont.invokeOnCancellation(CancelOnError(adapted))
                val callback = ResumeCallback(cont)
                adapted.enqueue(callback)
                val result = cont.getResult()
                // When no result has arrived yet, the debug probe is notified and the
                // COROUTINE_SUSPENDED marker is returned, so the caller suspends until
                // ResumeCallback resumes it.
                if (result === COROUTINE_SUSPENDED) {
                    probeCoroutineSuspended(continuation)
                }
                result
            } catch (e: Exception) {
                SuspendCalls.suspendAndThrow(e, continuation)
            }
        }
    }
    /**
     * This variant does no continuation handling: whatever the adapter returns is the method's
     * result.
     */
    class CallAdapted<ResponseT, ReturnT>(
        callFactory: RequestFactory,
        callAdapterFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) : CallAdapterMethod<ResponseT, ReturnT>(callFactory, callAdapterFactory, responseConverter) {
        override fun adapt(call: ApiRequest<ResponseT>, args: Array<Any?>): ReturnT {
            return callAdapter.adapt(call)
        }
    }
}
