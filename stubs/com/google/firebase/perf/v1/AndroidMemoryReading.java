/* Stand-in for Firebase Performance's AndroidMemoryReading message (not served): a heap reading. */
package com.google.firebase.perf.v1;

/**
 * Keeps the two readings in plain fields, with no presence checks or wire encoding, unlike the
 * protobuf-lite message in Firebase Performance.
 */
public class AndroidMemoryReading {
    private final long clientTimeUs;
    private final int usedAppJavaHeapMemoryKb;

    private AndroidMemoryReading(Builder builder) {
        clientTimeUs = builder.clientTimeUs;
        usedAppJavaHeapMemoryKb = builder.usedAppJavaHeapMemoryKb;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getClientTimeUs() {
        return clientTimeUs;
    }

    public int getUsedAppJavaHeapMemoryKb() {
        return usedAppJavaHeapMemoryKb;
    }

    public static class Builder {
        private long clientTimeUs;
        private int usedAppJavaHeapMemoryKb;

        public Builder setClientTimeUs(long clientTimeUs) {
            this.clientTimeUs = clientTimeUs;
            return this;
        }

        public Builder setUsedAppJavaHeapMemoryKb(int usedAppJavaHeapMemoryKb) {
            this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
            return this;
        }

        public AndroidMemoryReading build() {
            return new AndroidMemoryReading(this);
        }
    }
}
