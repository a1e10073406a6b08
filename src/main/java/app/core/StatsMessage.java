/*
 * A message holding timing, traffic and count statistics, each with a presence bit in
 * privateBitField0_. Static setters change a given instance directly, storing the field and
 * setting its bit, and clearIntervalMs undoes one of them. dispatch answers numbered requests for
 * a new instance, a builder, the default instance or message layout info. newBuilder starts from
 * the shared default registered in the static block.
 */
package app.core;

public final class StatsMessage extends app.core.BaseMessage implements SyncConfigOrBuilder {

    /**
     * One bit per set field: startTime 0x1, endTime 0x2, offsetTime 0x4, intervalMs 0x8, delayMs
     * 0x10, timeoutMs 0x20, priority 0x40, bytesSent 0x80, bytesReceived 0x100, retryCount 0x200,
     * mode 0x400, latencyMs 0x800, jitterMs 0x1000, peakMs 0x2000, totalMs 0x4000, firstSeen
     * 0x8000, lastSeen 0x10000, sampleCount 0x20000, errorCount 0x40000.
     */
    private int privateBitField0_;

    /**
     * Holds the value passed to setMode minus one; it stays 1000 until set.
     */
    private int mode_ = 1000;


    private int priority_ = 1000;

    /**
     * Long fields start at -1 until set, except firstSeen and lastSeen, which start at 0.
     */
    private long startTime = -1;

    private long endTime = -1;

    private long offsetTime = -1;

    private long intervalMs = -1;

    private long delayMs = -1;

    private long timeoutMs = -1;

    private long bytesSent = -1;

    private long bytesReceived = -1;

    private long retryCount = -1;

    private long latencyMs = -1;

    private long jitterMs = -1;

    private long peakMs = -1;

    private long totalMs = -1;

    private long firstSeen = 0;

    private long lastSeen = 0;

    private long sampleCount = -1;

    private long errorCount = -1;

    private long cacheHits = -1;

    private long cacheMisses = -1;



    public static void clearIntervalMs(StatsMessage stats) {
        // 0xFFFFFFF7 has every bit set except 0x8, so only the intervalMs presence bit is cleared,
        // and the value goes back to -1.
        stats.privateBitField0_ &= 0xFFFFFFF7;
        stats.intervalMs = -1;
    }


    @Override
    public final Object
    dispatch(
            int method,
            Object arg1
    ) {
        // Maps the request number to a result: 1 gives (byte) 1, 3 gives MessageInfo, 4 a new
        // StatsMessage, 5 a new builder and 6 the default instance; 2 or any other number gives
        // null.
        int switched = method - 1;
        if (switched != 0) {
            if (switched != 2) {
                if (switched != 3) {
                    if (switched != 4) {
                        if (switched != 5) return null;
                        else return DEFAULT_INSTANCE;
                    } else return new StatsMessageBuilder(null);
                } else return new StatsMessage();
            }
            // The layout info pairs the default instance with an object array that has
            // ValueVerifier.INSTANCE at two positions.
            return new MessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ValueVerifier.INSTANCE,
                            "",
                            "",
                            "",
                            "",
                            ValueVerifier.INSTANCE,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    }
            );
        }
        return (byte) 1;
    }


    public static void
    setOffsetTime(
            StatsMessage stats,
            long value
    ) {
        stats.privateBitField0_ |= 4;
        stats.offsetTime = value;
    }


    public static void setEndTime(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 2;
        stats.endTime = value;
    }

    public static void setPriority(StatsMessage stats, int value) {
        // Stored one lower than given; for example, setPriority(stats, 3) stores 2.
        stats.priority_ = value - 1;
        stats.privateBitField0_ |= 0x40;
    }


    public static void setLatencyMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x800;
        stats.latencyMs = value;
    }


    public static void setIntervalMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x8;
        stats.intervalMs = value;
    }


    public static void setRetryCount(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x200;
        stats.retryCount = value;
    }


    public static void setMode(StatsMessage stats, int value) {
        // Uses the same offset as setPriority: setMode(stats, 1) stores 0 and sets bit 0x400.
        stats.mode_ = value - 1;
        stats.privateBitField0_ |= 0x400;
    }


    public static void setBytesReceived(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x100;
        stats.bytesReceived = value;
    }


    public static void setErrorCount(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x40000;
        stats.errorCount = value;
    }



    public static void setTimeoutMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x20;
        stats.timeoutMs = value;
    }


    public static void setTotalMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x4000;
        stats.totalMs = value;
    }


    public static void setPeakMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x2000;
        stats.peakMs = value;
    }



    public static void setStartTime(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 1;
        stats.startTime = value;
    }






    public static void setBytesSent(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x80;
        stats.bytesSent = value;
    }

    public static void setFirstSeen(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x8000;
        stats.firstSeen = value;
    }

    public static void setLastSeen(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x10000;
        stats.lastSeen = value;
    }


    public static StatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static StatsMessageBuilder newBuilder() {
        return (StatsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }


    public static void setJitterMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x1000;
        stats.jitterMs = value;
    }


    public static void setDelayMs(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x10;
        stats.delayMs = value;
    }


    public static void setSampleCount(StatsMessage stats, long value) {
        stats.privateBitField0_ |= 0x20000;
        stats.sampleCount = value;
    }



    /**
     * Declared before the static block, so it already exists when registerDefault runs. newBuilder
     * calls createBuilder on it, and dispatch request 6 returns it.
     */
    private static final StatsMessage DEFAULT_INSTANCE = new StatsMessage();

    static {
        registerDefault(StatsMessage.class, DEFAULT_INSTANCE);
    }
}
