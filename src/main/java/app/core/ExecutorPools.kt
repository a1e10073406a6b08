/*
 * Lazily creates named pools, each handing out a dispatcher built over the scheduled executor that
 * ScheduledExecutors.forType returns for the pool's number.
 */
package app.core

import java.util.concurrent.ScheduledExecutorService

object ExecutorPools {
    @JvmField
    val rightNowPool = lazy{Pool("TYPE_RIGHT_NOW", 2)}
    @JvmField
    val innerPool = lazy{Pool("TYPE_INNER", 1)}
    @JvmField
    val rightNowLocalPool = lazy{Pool("TYPE_RIGHT_NOW_LOCAL", 3)}
    @JvmField
    val messagePool = lazy{Pool("TYPE_MESSAGE", 4)}
    @JvmField
    val statisticsPool = lazy{Pool("TYPE_STATISTICS", 5)}
    @JvmField
    val isolatedPool = lazy{Pool("TYPE_ISOLATED", -1)}

    class Pool(val name: String,val poolSize: Int) {
        val lazyDispatcher: Lazy<PoolDispatcher>
        @JvmField
        var executor: ScheduledExecutorService? = null
        @JvmField
        var dispatcher: ExecutorDispatcher? = null

        init {
             lazyDispatcher = lazy { PoolDispatcher(poolSize) }
        }

        /**
         * Synchronized so concurrent callers don't rebuild it at once; a new ExecutorDispatcher is
         * wrapped only when forType returns a different executor instance than the cached one,
         * otherwise the cached dispatcher is reused.
         */
        @Synchronized
        fun getDispatcher(): DispatcherBase{
            val exec = ScheduledExecutors.forType(poolSize)
            if(executor !== exec){
                executor = exec
                dispatcher = ExecutorDispatcher(ScheduledExecutorWrapper(exec))
            }
            return dispatcher ?: error("Executor=${name} init failed")
        }
    }
}
