/* Stand-in for Firebase Performance's TraceMetric message (not served): a named trace. */
package com.google.firebase.perf.v1;

public class TraceMetric {
    private final String name;

    public TraceMetric(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
