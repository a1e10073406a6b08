/*
 * Stand-in for Firebase Performance's PerfMetric message (not served): a trace metric; its bytes
 * are the trace's name in UTF-8, as nothing here reads the wire format.
 */
package com.google.firebase.perf.v1;

import java.nio.charset.StandardCharsets;

public class PerfMetric {
    private final TraceMetric traceMetric;

    private PerfMetric(TraceMetric traceMetric) {
        this.traceMetric = traceMetric;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public TraceMetric getTraceMetric() {
        return traceMetric;
    }

    public byte[] toByteArray() {
        return traceMetric == null ? new byte[0] : String.valueOf(traceMetric.getName()).getBytes(StandardCharsets.UTF_8);
    }

    public static class Builder {
        private TraceMetric traceMetric;

        public Builder setTraceMetric(TraceMetric traceMetric) {
            this.traceMetric = traceMetric;
            return this;
        }

        public PerfMetric build() {
            return new PerfMetric(traceMetric);
        }
    }
}
