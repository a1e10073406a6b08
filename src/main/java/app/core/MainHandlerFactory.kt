/*
 * Builds a main-looper Handler whose messages are asynchronous: Handler.createAsync on API 28 and
 * later, and the hidden constructor with async set to true before that. If that constructor cannot
 * be found, it falls back to a plain Handler.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    /**
     * runCatching turns any failure while building the model into null, so loading the object does
     * not throw.
     */
    private val handlerModel = runCatching {
        MainHandlerModel(
            createMainHandler(Looper.getMainLooper()),
            null,
            false
        )
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val m = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            m.invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
