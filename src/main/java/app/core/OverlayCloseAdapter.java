/*
 * Adapts the zzz callback so that a zzg call requests sign-in scopes on the wrapped
 * ScopeRequestOptions.
 */
package app.core;

import com.google.android.gms.ads.internal.overlay.zzz;

public final class OverlayCloseAdapter implements zzz {
    public final ScopeRequestOptions listener;

    public OverlayCloseAdapter(ScopeRequestOptions listener) {
        this.listener = listener;
    }

    @Override
    public final void zzg() {
        this.listener.requestSignInScopes();
    }
}
