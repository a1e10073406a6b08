/*
 * Holds an origin, a property name and extras for a later call that clears a conditional user
 * property on the core's analytics service.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class ClearPropertyTask extends ServiceTask {
    public final AnalyticsCore service;
    public final String origin;
    public final String propertyName;
    public final Bundle extras;

    @Override
    public final void clearUserProperty() throws RemoteException {
        // The service is read when the task runs, not when it is built. If it is null,
        // requireNonNull throws a NullPointerException with the message "null reference".
        AnalyticsService analyticsService = this.service.analytics;
        Objects.requireNonNull(analyticsService, "null reference");
        analyticsService.clearConditionalUserProperty(this.origin, this.propertyName, this.extras);
    }

    public ClearPropertyTask(AnalyticsCore analyticsCore, String origin, String propertyName, Bundle extras) {
        super(analyticsCore, true);
        this.service = analyticsCore;
        this.origin = origin;
        this.propertyName = propertyName;
        this.extras = extras;
    }
}
