/*
 * Time-unit conversion helpers, plus a buffer size chosen by API level: 1020 below API 23 and 6396
 * from 23 on.
 */
package app.core;

import java.util.UUID;

public final class MediaConstants {
    public static final int bufferSize;
    public static final UUID NIL_UUID = new UUID(0, 0);

    public static long usToMs(long j) {
        // This value passes through both conversions unchanged. Other values divide with
        // truncation toward zero, so 1999 becomes 1 and -1999 becomes -1.
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return j / 1000;
    }

    public static long msToUs(long j) {
        if (j == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return j * 1000;
    }

    static {
        int i;
        if (android.os.Build.VERSION.SDK_INT < 23) {
            i = 1020;
        } else {
            i = 6396;
        }
        bufferSize = i;
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }
}
