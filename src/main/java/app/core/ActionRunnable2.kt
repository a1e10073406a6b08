/*
 * Runs one of three deferred tasks picked by taskKind, casting the two untyped arguments to what
 * that task expects. A kind paired with the wrong argument types fails at run time with a
 * ClassCastException.
 */
package app.core

import android.content.Context

class ActionRunnable2(
    val firstArg: Any?,
    val secondArg: Any?,
    val taskKind: Int
) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> {
                val queriedEvent = firstArg as String
                val buttonText = secondArg as String
                ClickEventProcessor.instance.processResult(queriedEvent, buttonText, floatArrayOf())
            }

            1 -> {
                val holder = firstArg as PerfPrefsHolder
                val maybe = secondArg as Context?
                if (holder.sharedPrefs == null && maybe != null) {
                    // Only fills preferences that are still null, and only when a context was
                    // given, so later runs keep the first instance.
                    holder.sharedPrefs =
                        maybe.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            else -> {
                // Every kind other than 0 and 1, negative ones included, takes this branch.
                val perf = firstArg as PerfInitializer
                val traceParams = secondArg as TraceParams
                perf.applyParams(traceParams.first, traceParams.second)
            }
        }
    }
}
