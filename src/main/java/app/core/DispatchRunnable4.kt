/*
 * A Runnable that picks one action by kind: run a ScheduleHolder's runnable, restart a device
 * login, run the connection pool cleanup loop, hide a plot shelf view, or show a chat terminal
 * view. The cleanup loop repeats passes under the pool's lock. Each pass counts in-use and idle
 * connections and finds the longest idle one. It evicts that connection when it has reached the
 * keep-alive time or idle connections exceed the maximum. Otherwise it waits until that connection
 * would expire, or stops when the pool is empty.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView
import dramero.world.android.viewmodel.chat.ChatTerminalView

internal class DispatchRunnable4(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ScheduleHolder).runnable.run()
            1 -> (target as DeviceLoginFragment).restartLogin()
            2 -> {
                val pool = target as ConnectionPool
                while (true) {
                    val now = System.nanoTime()
                    var waitNanos: Long
                    var evicted: RealConnection? = null
                    synchronized(pool) {
                        var longestIdle: RealConnection? = null
                        var longestIdleDuration = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        for (connection in pool.connections) {
                            // Connections with live allocations count as in use and are never
                            // picked for eviction.
                            if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleDuration = now - connection.idleAtNanos
                            if (idleDuration > longestIdleDuration) {
                                longestIdle = connection
                                longestIdleDuration = idleDuration
                            }
                        }
                        waitNanos = pool.keepAliveDurationNs
                        // Example: keep-alive 300 s, longest idle 120 s, idle count within the
                        // limit gives a wait of 180 s. With only in-use connections, the wait
                        // stays the full keep-alive.
                        if (longestIdleDuration < waitNanos && idleCount <= pool.maxIdleConnections) {
                            if (idleCount > 0) {
                                waitNanos -= longestIdleDuration
                            } else if (inUseCount == 0) {
                                // Nothing left to watch: stop the cleanup loop.
                                pool.cleanupRunning = false
                                // -1 makes the loop return after leaving the lock.
                                waitNanos = -1L
                            }
                        } else {
                            // The connection leaves the list under the lock, but its socket is
                            // closed only after the lock is released.
                            pool.connections.remove(longestIdle)
                            evicted = longestIdle
                        }
                    }
                    val toClose = evicted
                    if (toClose != null) {
                        Util.closeQuietly(toClose.socket)
                        // A wait of zero starts the next pass at once, so more expired connections
                        // are evicted without delay.
                        waitNanos = 0L
                    }
                    if (waitNanos == -1L) return
                    if (waitNanos > 0L) {
                        // Object.wait takes millis plus extra nanos; for example, 1_500_000 ns
                        // splits into 1 ms and 500_000 ns.
                        val ms = waitNanos / 1_000_000L
                        val ns = waitNanos - 1_000_000L * ms
                        synchronized(pool) {
                            try {
                                (pool as java.lang.Object).wait(ms, ns.toInt())
                            } catch (e: InterruptedException) {
                                // An interrupted wait simply starts the next cleanup pass.
                            }
                        }
                    }
                }
            }
            3 -> (target as PlotTheaterShelfView).visibility =
                View.INVISIBLE
            else -> ViewHelper.setVisible(target as ChatTerminalView, true)
        }
    }
}
