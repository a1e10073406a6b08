/*
 * Holds a context and a session reference; the parent component argument is ignored.
 */
package app.core;

import android.content.Context;

public final class ContextFactory {
    public Context context;
    public SessionRef sessionRef;

    public ContextFactory(ParentComponent parentComponent) {
    }
}
