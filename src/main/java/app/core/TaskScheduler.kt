package app.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background work of the app, one thread pool per kind of work (the kind numbers its callers pass). */
object TaskScheduler {
    private val pools = HashMap<Int, ExecutorService>()

    private fun pool(kind: Int): ExecutorService = synchronized(pools) {
        pools.getOrPut(kind) { Executors.newCachedThreadPool() }
    }

    @JvmStatic
    fun post(kind: Int, task: Runnable) {
        pool(kind).execute(task)
    }
}
