package app.core

/** A call made by reflection: Handler runs it on target with args. */
interface ReflectiveCall {
    interface Handler {
        fun call(target: Any?, args: Any?): Any?
    }
}
