/*
 * Reacts to state changes for one key of an AdapterStatusTracker. On an active event it marks the
 * key ready in readyStates, then asks the tracker to reportStatus with three values read from
 * statusSource and true. Inactive events change nothing.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzba;

public final class StateChangeListener implements StateListener {
    public final AdapterStatusTracker owner;
    public final String key;

    public StateChangeListener(AdapterStatusTracker owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onStateChanged(StateEvent consentState) {
        BooleanFlag protectedConsentFlag = FlagRegistry.syncStatusUpdates;

        // When the flag is on, the update is made under a lock and skipped without a status source.
        if ((Boolean) zzba.zzc().get(protectedConsentFlag)) {
            // The lock is this listener, so it orders calls on this listener only. With no
            // statusSource, the key is not marked ready.
            synchronized (this) {
                if (consentState.active) {
                    AdapterStatusTracker outer = this.owner;
                    if (outer.statusSource == null) {
                        return;
                    }
                    outer.readyStates.put(this.key, Boolean.TRUE);
                    outer = this.owner;
                    outer.reportStatus(outer.statusSource.zzf(), this.owner.statusSource.zzl(), this.owner.statusSource.zzm(), true);
                }
                return;
            }
        }

        // Flag off: the same update, made without taking the lock.
        if (consentState.active) {
            this.owner.readyStates.put(this.key, Boolean.TRUE);
            AdapterStatusTracker outer = this.owner;
            outer.reportStatus(outer.statusSource.zzf(), this.owner.statusSource.zzl(), this.owner.statusSource.zzm(), true);
        }
    }
}
