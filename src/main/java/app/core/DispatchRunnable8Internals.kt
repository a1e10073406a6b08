package app.core

/**
 * A keyed dispatch of an SDK (inlined), which shared the class DispatchRunnable8 as its
 * lambdaType 0: arg3 is dispatched under key arg2. Nothing in the app starts it.
 */
class DispatchRunnable8Internals(private val arg1: Any?, internal val arg2: Any?, private val arg3: Any?) : Runnable {
    override fun run() {
        val type = this.arg2 as String
        (arg1 as KeyedDispatcher).dispatch(type, this.arg3 as DispatchPayload)
    }
}
