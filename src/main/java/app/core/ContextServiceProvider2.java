/*
 * Provider that builds a new Bootstrapper from the stored Context and a fresh ServiceHelper on
 * every get() call.
 */
package app.core;

import android.content.Context;

public final class ContextServiceProvider2 implements Provider2 {
    public final Context context;

    @Override
    public final Object get() {
        final Context context = this.context;
        return new Bootstrapper(context, new ServiceHelper());
    }

    public ContextServiceProvider2(final Context context) {
        this.context = context;
    }
}
