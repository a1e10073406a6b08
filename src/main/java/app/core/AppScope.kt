package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope of the app; INSTANCE lives as long as the process.
 */
interface AppScope : CoroutineScope {
    companion object {
        @JvmField
        val INSTANCE: AppScope = object : AppScope {
            override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
        }

        @JvmField
        val instance: AppScope = INSTANCE
    }
}
