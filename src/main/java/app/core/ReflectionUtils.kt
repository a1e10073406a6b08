package app.core

import java.lang.reflect.Method

object ReflectionUtils {
    /** Invokes method on target with args (none when null), first making it accessible if asked. */
    @JvmStatic
    fun invokeMethod(makeAccessible: Boolean, method: Method, target: Any?, args: Array<Any?>?): Any? {
        if (makeAccessible) {
            method.isAccessible = true
        }
        return method.invoke(target, *(args ?: emptyArray()))
    }
}
