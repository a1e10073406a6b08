/*
 * SetCounterBase subclass that names one setting, the foreground session CPU capture frequency in
 * milliseconds, under three keys: a local frequency key, a remote key and a gauge key.
 */
package app.core;

public final class SessionCpuCaptureConfig extends SetCounterBase {
    public static SessionCpuCaptureConfig instance;

    @Override
    public final String getFrequencyKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }

    @Override
    public final String getGaugeKey() {
        return "fpr_session_gauge_cpu_capture_frequency_fg_ms";
    }
}
