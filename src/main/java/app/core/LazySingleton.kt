package app.core

import rx.Observable
import rx.schedulers.Schedulers

/**
 * The start-up state of the app's global config. initStatus is "-1" while no config is stored
 * yet (the splash then waits for repository.fetchConfig()), and "0" once one is.
 */
class LazySingleton(private val config: DefaultConfig) {
    val initStatus: String
        get() = if (config.waitForConfig && AppState.cfgs.getCfg() == null) "-1" else "0"

    @JvmField
    val repository = Repository()

    class Repository {
        /**
         * Fetches the global config into AppState.cfgs; emits true once it is stored.
         */
        fun fetchConfig(): Observable<Boolean> =
            Observable.fromCallable { AppState.cfgs.cfgStore.refresh() != null }.subscribeOn(Schedulers.io())
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var instance: LazySingleton? = null
    }
}
