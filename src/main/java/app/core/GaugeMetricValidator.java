/*
 * Accepts a gauge metric only if it has a session id and carries at least one CPU reading, one
 * Android memory reading, or gauge metadata with a max Java heap value.
 */
package app.core;

import com.google.firebase.perf.v1.GaugeMetric;

public final class GaugeMetricValidator extends Validator {
    public final GaugeMetric metric;

    @Override // app.core.Validator
    public final boolean isValid() {
        if (this.metric.hasSessionId()) {
            return this.metric.getCpuMetricReadingsCount() > 0 || this.metric.getAndroidMemoryReadingsCount() > 0 || (this.metric.hasGaugeMetadata() && this.metric.getGaugeMetadata().hasMaxAppJavaHeapMemoryKb());
        }
        return false;
    }

    public GaugeMetricValidator(GaugeMetric gaugeMetric) {
        super();
        this.metric = gaugeMetric;
    }
}
