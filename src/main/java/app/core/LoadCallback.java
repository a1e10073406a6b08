/*
 * Connection callback that starts work on the first onConnected for its ClientHolder. It submits a
 * ConnectionTask to the background pool and hooks a ResultForwarder onto the SettableResult. The
 * holder's lock and connected flag limit this to one start per holder, even when several callbacks
 * share it. Suspension is ignored.
 */
package app.core;

import android.os.Bundle;

public final class LoadCallback implements ServiceClient.ConnectionCallbacks {
    public final RequestParams config;
    public final SettableResult executor;
    public final ClientHolder owner;

    public LoadCallback(final ClientHolder owner, final RequestParams config, final SettableResult executor) {
        this.owner = owner;
        this.config = config;
        this.executor = executor;
    }

    @Override
    public final void onConnectionSuspended(final int n) {
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ClientHolder holder = this.owner;
        synchronized (holder.lock) {
            // A repeat connection returns here, so the task is submitted at most once per holder.
            if ((holder.connected)) {
                return;
            }
            // Set before the client null check, so a holder without a client is still marked
            // connected and no later callback submits a task.
            holder.connected = true;
            RemoteClient client = holder.client;
            if (client == null) {
                return;
            }

            TaskExecutor pool = ThreadPools.backgroundExecutor;
            RequestParams params = config;
            SettableResult result = executor;
            Task task = pool.submit(new ConnectionTask(this, client, params, result, 0));
            SettableResult target = executor;
            // The forwarder receives the result, the task and the constant 2, and runs on the
            // callback executor.
            target.addListener(new ResultForwarder(target, task, 2), ThreadPools.callbackExecutor);
        }
    }
}
