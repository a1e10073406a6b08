/*
 * Receives application-wide activity lifecycle callbacks and forwards them to shared trackers.
 * Pause and resume go to PageViewTracker.tracker. Start and stop keep a shared count of started
 * activities in SessionState. Create and destroy hand each AppCompatActivity the single
 * FragmentTracker held by SessionState.sessionTracker.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {


    @Override
    public final void onActivityPaused(Activity activity) {
        PageViewTracker.tracker.trackPause(activity, false);
    }


    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Uses the same tracker instance as onActivityCreated, so the one registered on create is
        // the one passed on destroy; other activity types are skipped.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).x().p0((FragmentTracker) SessionState.sessionTracker.getValue());
        }
    }


    @Override
    public final void onActivityStopped(Activity activity) {
        SessionState sessionState = SessionState.INSTANCE;
        // Runs only when the count of started activities drops to zero; for example, two started
        // activities that are then both stopped take it through 2, 1, 0.
        if (SessionState.eventCounter.decrementAndGet() == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean wasEnabled = SessionState.enabled;
            SessionState.enabled = true;
        }
    }


    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof AppCompatActivity) {
            androidx.fragment.app.r fragmentManager = ((AppCompatActivity) activity).x();
            fragmentManager.n.a.add(new androidx.fragment.app.q.a((FragmentTracker) SessionState.sessionTracker.getValue(), true));
        }
    }


    @Override
    public final void onActivityResumed(Activity activity) {
        PageViewTracker.tracker.trackResume(activity, false);
    }


    @Override
    public final void onActivityStarted(Activity activity) {
        SessionState sessionState = SessionState.INSTANCE;
        // True only for the first started activity, when the count goes from 0 to 1.
        if (SessionState.eventCounter.incrementAndGet() == 1) {
            ForegroundAware notifier = activity instanceof ForegroundAware ? (ForegroundAware) activity : null;
        }

    }
}
