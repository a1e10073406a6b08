/*
 * Supplies the state registry with an empty Bundle for an activity, after first checking that the
 * activity's delegate is non-null.
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class ActivityStateSaver implements StateRegistry.Provider {
    // Link to the parent/container class
    public final AppCompatActivity activity;

    public ActivityStateSaver(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        final Bundle bundle = new Bundle();

        // A null delegate throws NullPointerException here, so no bundle is returned in that case.
        Objects.requireNonNull(activity.getDelegate());
        return bundle;
    }
}
