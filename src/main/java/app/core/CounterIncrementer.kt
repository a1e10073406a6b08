/*
 * Counts onCount calls by incrementing the shared IntRef element.
 */
package app.core

import kotlin.jvm.internal.Ref

class CounterIncrementer(@JvmField val counter: Ref.IntRef) : ProgressCounter.CountListener {

    override fun onCount() {
        counter.element++
    }
}
