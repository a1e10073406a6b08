/*
 * Builds each metric and keeps it in reported in call order, paired with its process state, then
 * logs the trace name at FINE level.
 */
package app.core

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.PerfMetric
import java.util.logging.Logger

/** Collects performance metrics with the app state they were taken in. */
class PerfMetricReporter {
    /**
     * Grows with every report; nothing in this class removes entries.
     */
    val reported = ArrayList<Pair<PerfMetric, ApplicationProcessState>>()

    fun reportMetric(builder: PerfMetric.Builder, state: ApplicationProcessState) {
        val metric = builder.build()
        reported.add(metric to state)
        logger.fine("metric ${metric.traceMetric?.name} in $state")
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("PerfMetricReporter")
    }
}
