/*
 * Adapts AnalyticsApi onto one AnalyticsCore. Property lookups, the max count and the timestamp
 * call the core directly. Writes are wrapped in task objects built with the core and handed to its
 * enqueue method. The four string getters enqueue a task that holds a new BlockingResult, then
 * read the string back through getString, so their value depends on that task filling the holder.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements AnalyticsApi {
    public final AnalyticsCore service;

    public AnalyticsBridge(AnalyticsCore analyticsCore) {
        this.service = analyticsCore;
    }

    @Override
    public final List getUserProperties(String str, String str2) {
        return this.service.getUserProperties(str, str2);
    }

    @Override
    public final Map getUserPropertiesMap(String str, String str2, boolean z) {
        return this.service.getUserPropertiesMap(str, str2, z);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // Plain events go through a ClearPropertyTask, while logEventWithOrigin below uses an
        // EventLogTask, so the two paths are handled by different task types.
        this.service.enqueue(new ClearPropertyTask(this.service, str, str2, bundle));
    }

    @Override
    public final void logEventWithOrigin(String str, String str2, Bundle bundle) {
        // The trailing true is the only difference from an EventLogTask built for other calls; the
        // bundle is passed along as given.
        this.service.enqueue(new EventLogTask(this.service, str, str2, bundle, true));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.service.getMaxUserProperties(str);
    }

    @Override
    public final long getTimestamp() {
        return this.service.getTimestamp();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        // The bundle of default parameters is queued inside a UserPropertyEvent rather than
        // applied at once.
        this.service.enqueue(new UserPropertyEvent(this.service, bundle));
    }

    @Override
    public final String getAppInstanceId() {
        // Each call makes its own holder, so two threads asking at once never read each other's
        // answer.
        BlockingResult result = new BlockingResult();
        this.service.enqueue(new AppInstanceIdTask(this.service, result));
        // This getter passes 50, while the screen-name, screen-class and app-id getters below all
        // pass 500.
        return result.getString(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        BlockingResult result = new BlockingResult();
        this.service.enqueue(new ScreenNameTask(this.service, result));
        return result.getString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        BlockingResult result = new BlockingResult();
        this.service.enqueue(new ScreenClassTask(this.service, result));
        return result.getString(500L);
    }

    @Override
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        this.service.enqueue(new GmpAppIdTask(this.service, result));
        return result.getString(500L);
    }

    @Override
    public final void setMinimumSessionDuration(String str) {
        this.service.enqueue(new MinSessionTask(this.service, str));
    }

    @Override
    public final void setUserId(String str) {
        this.service.enqueue(new UserIdTask(this.service, str));
    }
}
