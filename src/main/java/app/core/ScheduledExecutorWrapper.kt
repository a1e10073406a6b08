package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * Runs tasks on a pool's scheduled executor.
 */
class ScheduledExecutorWrapper(@JvmField val executor: ScheduledExecutorService) : Executor {
    override fun execute(command: Runnable) = executor.execute(command)
}
