package app.core

import com.quaneren.QuickJS

/** Frees a QuickJS runtime on its own thread: drops whatever context of that runtime is still open. */
class RuntimeReleaseTask(private val executor: QuickJS.Executor, private val runtime: Long) : Runnable {
    override fun run() {
        QuickJS.d.values.removeAll { it.a.b == runtime }
    }
}
