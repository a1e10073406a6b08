package app.core;

import android.content.Context;

/**
 * Keeps a context: one process-wide (context) and one per holder (getContext()).
 */
public final class ContextHolder {
    public static Context context;

    private final Context holderContext;

    public ContextHolder(Context context) {
        this.holderContext = context;
    }

    public Context getContext() {
        return holderContext;
    }
}
