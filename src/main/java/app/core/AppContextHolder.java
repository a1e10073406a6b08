/*
 * Stores the application context obtained from a given context, and fails fast if the input or its
 * application context is null.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class AppContextHolder
{
    public final Context appContext;

    public AppContextHolder(Context c)
    {
        Objects.requireNonNull(c, "null reference");
        c = c.getApplicationContext();
        Checks.checkNotNull(c);
        appContext = c;
    }

}
