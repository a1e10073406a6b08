/*
 * Accumulates formatted event lines in a thread-safe pending list, next to the service client,
 * clock, sink and config it is built with.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventLog {
    public final ServiceClient gmsClient;

    public final TimeSource clock;

    public final boolean enabled;

    public final EventSink sink;

    public final LogConfig config;

    public final List pending = Collections.synchronizedList(new ArrayList());

    public EventLog(
            ServiceClient gmsClient,
            TimeSource clock,
            EventSink sink,
            LogConfig config) {
        this.gmsClient = gmsClient;
        this.clock = clock;
        // The flag value is read once here, so later changes to it do not affect this instance.
        this.enabled = ((Boolean) zzba.zzc().a(FlagRegistry.EVENT_LOG_ENABLED))
                .booleanValue();
        this.sink = sink;
        this.config = config;
    }

    /**
     * Joins fields with dots as event.isLoaded.providerId, then adds .phase if phase is non-empty.
     * It then adds .id only when the APPEND_EVENT_ID value is true, id is non-null and phase is
     * non-empty. For example, load, 1, 42, start, 7 gives load.1.42.start.7, while an empty phase
     * gives load.1.42 even when an id is present.
     */
    public static void appendEntry(EventLog holder, String event,
                                   int isLoaded, long providerId, String phase,
                                   @androidx.annotation.Nullable Integer id) {
        StringBuilder line = new StringBuilder();
        line.append(event);
        line.append('.');
        line.append(isLoaded);
        line.append('.');
        line.append(providerId);
        if (!TextUtils.isEmpty(phase)) {
            line.append('.');
            line.append(phase);
        }
        if (((Boolean) zzba.zzc().a(FlagRegistry.APPEND_EVENT_ID))
                .booleanValue() && id != null && !TextUtils.isEmpty(phase)) {
            line.append('.');
            line.append(id);
        }
        holder.pending.add(line.toString());
    }

}
