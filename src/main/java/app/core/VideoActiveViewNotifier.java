/*
 * Records visibility events in a shared ActiveViewState and, while visible is true, encodes that
 * state to JSON and posts it on the executor. Each event updates the state before dispatch, so the
 * JSON reflects the latest event and clock time.
 */
package app.core;

import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoActiveViewNotifier implements VisibilityEventListener {
    public final Executor executor;
    public final Clock clock;
    public final StateEncoder encoder;
    /**
     * muted and visible both start false, so nothing is dispatched until visible is set to true.
     */
    public boolean muted = false;
    public EventInfo adListener;
    public final ActiveViewState state = new ActiveViewState();
    public boolean visible = false;

    public VideoActiveViewNotifier(final Executor executor, final StateEncoder encoder, final Clock clock) {
        this.executor = executor;
        this.encoder = encoder;
        this.clock = clock;
    }

    public final void dispatchState() {
        try {
            final JSONObject json = this.encoder.encode(this.state);
            // Encoding runs even with no adListener, and only the post is skipped; a JSONException
            // is logged, not thrown.
            if (this.adListener != null) {
                this.executor.execute(new DispatchRunnable(this, json, 2));
            }
        } catch (JSONException ex) {
            zze.zzb("Failed to call video active view js", ex);
        }
    }

    @Override
    public final void onVisibilityEvent(final VisibilityEvent event) {
        final ActiveViewState state = this.state;
        // While muted, the state is recorded as inactive whatever the event says.
        state.active = this.muted ? false : event.visible;
        state.timestamp = this.clock.currentTime();
        this.state.event = event;
        if (this.visible) {
            this.dispatchState();
        }
    }
}
