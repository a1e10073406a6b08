package app.core

import kotlin.jvm.JvmStatic

/**
 * The app's config and task helpers. The resolver and the other helpers that shared this class
 * stand in AppHelperInternals.
 */
open class AppHelper {
    companion object {
        @JvmStatic
        fun <T> newTask(id: String, clazz: Class<T>, source: () -> Any?): TaskDefinition<T> {
            return TaskDefinition(id, true, clazz, source)
        }

        /**
         * The device id provider of the process, made on first use.
         */
        @JvmStatic
        fun newInstance(): AndroidIdProvider {
            var instance = AndroidIdProvider.instance
            if (instance == null) {
                synchronized(AndroidIdProvider.LOCK) {
                    instance = AndroidIdProvider.instance
                    if (instance == null) {
                        instance = AndroidIdProvider(AppContext.context)
                        AndroidIdProvider.instance = instance
                    }
                }
            }
            return instance!!
        }

        /**
         * Double-checked creation: the field is read again under the lock, so two racing callers
         * cannot both construct an instance.
         */
        @JvmStatic
        fun getInstance(): LazySingleton {
            val config = DefaultConfig.DEFAULT
            var instance = LazySingleton.instance
            if (instance == null) {
                synchronized(LazySingleton.LOCK) {
                    instance = LazySingleton.instance
                    if (instance == null) {
                        instance = LazySingleton(config)
                        LazySingleton.instance = instance
                    }
                }
            }
            return instance!!
        }
    }
}
