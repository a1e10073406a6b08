package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The global events between the app's native side and its web pages: a posted event reaches every
 * registered callback whose tag is empty or equals the event's tag.
 */
class JsBridge2 private constructor() {
    interface JsCallback {
        fun onResult(a: JsCallbackResult)
    }

    /** One event: its name, where it goes (targets, tag) and what it carries. */
    class JsCallbackResult(@JvmField val name: String) {
        @JvmField
        var tag: String? = null
        @JvmField
        var targets: Array<String>? = null
        @JvmField
        var args: Array<String>? = null
        @JvmField
        var data: Map<*, *>? = null
        @JvmField
        var params: Map<String, Any>? = null
        @JvmField
        var callbackId: String? = null

        /** What the event carries: its data, else its params. */
        fun value(): Any? = data ?: params
    }

    private class Registration(val callback: JsCallback, val tag: String)

    private val registrations = CopyOnWriteArrayList<Registration>()

    fun register(callback: JsCallback, tag: String) {
        if (registrations.none { it.callback == callback && it.tag == tag }) {
            registrations.add(Registration(callback, tag))
        }
    }

    fun unregister(callback: JsCallback, tag: String) {
        registrations.removeAll { it.callback == callback && it.tag == tag }
    }

    fun post(result: JsCallbackResult) {
        for (registration in registrations) {
            if (registration.tag.isEmpty() || registration.tag == result.tag) {
                registration.callback.onResult(result)
            }
        }
    }

    fun dispatch(result: JsCallbackResult) = post(result)

    companion object {
        private val instance = JsBridge2()

        @JvmStatic
        fun getInstance(): JsBridge2 = instance
    }
}
