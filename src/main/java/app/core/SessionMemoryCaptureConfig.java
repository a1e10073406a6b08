/*
 * Supplies the full, remote and session key names for a background memory-capture frequency in
 * milliseconds; the static instance field is not set here.
 */
package app.core;

public final class SessionMemoryCaptureConfig extends SetCounterBase {

    public static SessionMemoryCaptureConfig instance;

    @Override
    public final String getFullKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }

    @Override
    public final String getSessionKey() {
        return "fpr_session_gauge_memory_capture_frequency_bg_ms";
    }
}
