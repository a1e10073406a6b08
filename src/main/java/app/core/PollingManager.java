/*
 * Background task that publishes a "polling" event through EventHub unless the manager's exiting
 * flag is set, in which case it only logs. As an inner class it reads that flag from its manager
 * each time it runs.
 */
package app.core;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.ScheduledFuture;

public final class PollingManager {
    public ScheduledFuture future;
    public boolean exiting = false;
    
    public final class PollingTask extends TaskRunner.Task<Void, Void, Void> {
        @Override
        public final Void doInBackground() throws Exception {
            if (!exiting) {
                EventHub.getInstance().publish("polling", null);
            } else {
                MDLog.d("FepPublishManager", "app exit, do nothing");
            }
            return null;
        }
    }
}
