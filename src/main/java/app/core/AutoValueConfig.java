/*
 * AutoValue generates the concrete immutable subclass, with equals and hashCode over these four
 * properties.
 */
package app.core;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueConfig {
    public abstract Context context();

    public abstract String name();

    public abstract TimeSource primary();

    public abstract TimeSource secondary();
}
