package app.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * One scheduled executor per pool type, made on first use. The type is the pool's size; -1 is
 * the isolated pool of one thread.
 */
object ScheduledExecutors {
    private val executors = ConcurrentHashMap<Int, ScheduledExecutorService>()

    @JvmStatic
    fun forType(type: Int): ScheduledExecutorService =
        executors.getOrPut(type) { Executors.newScheduledThreadPool(if (type > 0) type else 1) }
}
