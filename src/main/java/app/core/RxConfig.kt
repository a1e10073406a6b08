package app.core

import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where RxJava sends errors that no subscriber takes: to errorHandler, then to every observer
 * registered with the dispatcher. Without a handler RxJava's default (a crash) stays.
 */
object RxConfig {
    class Dispatcher {
        internal val observers = CopyOnWriteArrayList<(Throwable) -> Unit>()

        fun register(observer: (Throwable) -> Unit) {
            observers.add(observer)
        }
    }

    @JvmField
    val dispatcher = Dispatcher()

    var errorHandler: ((Throwable) -> Unit)? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(if (value == null) null else io.reactivex.functions.Consumer { e ->
                value(e)
                for (observer in dispatcher.observers) observer(e)
            })
        }
}
