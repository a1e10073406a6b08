/*
 * Throttled queue for WebLoadTask objects. enqueue adds to a pending list. dispatch moves up to
 * five tasks into the running list, first sorting them by retryCount with the highest first when
 * flagged, then releases them on a coroutine. While any timestamp entry is younger than five
 * seconds, dispatch does nothing unless forced. The lists are guarded by the object's monitor.
 */
package app.core

import android.os.SystemClock

import com.galravan.mdlog.MDLog

import java.util.concurrent.atomic.AtomicBoolean

object TaskExecutor {
    @Volatile
    private var timestamps = LinkedHashMap<String, Long>()
    @Volatile
    private var pendingTasks = ArrayList<WebLoadTask>()
    @Volatile
    private var runningTasks = ArrayList<WebLoadTask>()

    @Synchronized
    fun enqueue(task: WebLoadTask) {
        val s = task.tag
        // Type 0 tasks are always queued. Other types are dropped when a task with an equal tag is
        // already pending or running.
        if (task.type == 0 || (!containsTask(runningTasks, s) && !containsTask(pendingTasks, s))) {
            // Only the last pending task is compared. For example, appending retryCount 3 after 1
            // flags a sort.
            if (pendingTasks.size > 0 && task.retryCount > pendingTasks.last().retryCount) {
                needsSort.set(true)
            }
            pendingTasks.add(task)
        }
    }

    const val STALE_LIMIT = 5000
    @Synchronized
    fun pruneExpired(): Boolean {
        if (hasEntries()) {
            val iterator = timestamps.entries.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // Entries older than 5000 ms of uptime are dropped. For example, a stamp at 10000
                // is removed once uptime passes 15000.
                if (SystemClock.uptimeMillis() - element.value > STALE_LIMIT.toLong()) {
                    iterator.remove()
                }
            }
        }
        return hasEntries()
    }

    fun hasEntries(): Boolean = timestamps.size > 0

    @Synchronized
    fun dispatch(force: Boolean) {
        try {
            // Any fresh entry blocks a normal dispatch. force skips this wait, but the pruning
            // still runs.
            if (pruneExpired() && !force) {
                return
            }
            if (pendingTasks.size > 0 && runningTasks.size < 5) {
                val list = ArrayList<WebLoadTask>()
                if (needsSort.get()) {
                    if (pendingTasks.size > 1) {
                        val queue = pendingTasks
                        queue.sortWith(PriorityComparator())
                    }
                    needsSort.set(false)
                }
                val iterator = pendingTasks.iterator()
                // Capacity is 5 minus the running count. For example, with 3 tasks running, the
                // first 2 pending tasks move.
                while (iterator.hasNext() && runningTasks.size < 5) {
                    val taskToRun = iterator.next()
                    list.add(taskToRun)
                    runningTasks.add(taskToRun)
                }
                // Tasks are removed after the loop, because removing them from pendingTasks during
                // iteration would break the iterator.
                pendingTasks.removeAll(list)
                if (list.size > 0) {
                    createScope(DispatcherProvider.cache.plus(scope)).launchSafe(DispatcherProvider.fallbackCache) {
                        for (task in list) {
                            task.release()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure is logged and not rethrown.
            MDLog.printErrStackTrace("MKTaskExecutor", e)
        }
    }

    private var needsSort: AtomicBoolean = AtomicBoolean(false)

    val scope = ViewHelper2.newEmptyHandle()

    private class PriorityComparator : Comparator<WebLoadTask> {
        // The arguments are reversed so that a higher retryCount sorts first. sortWith is stable,
        // so ties keep their arrival order.
        override fun compare(left: WebLoadTask, right: WebLoadTask): Int = compareValues(right.retryCount, left.retryCount)
    }

    fun containsTask(tasks: List<WebLoadTask>, tag: String?): Boolean {
        return tasks.any { EqualityUtils.areEqual(it.tag, tag) }
    }
}
