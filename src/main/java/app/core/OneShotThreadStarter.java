/*
 * Starts at most one ChannelInitRunnable thread per instance. The first start call atomically
 * flips started and returns the running thread, even under concurrent calls; every later call
 * returns null.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotThreadStarter {
    public static OneShotThreadStarter instance;
    public final AtomicBoolean started;

    public OneShotThreadStarter() {
        super();
        started = new AtomicBoolean(false);
    }

    public final Thread start(Context context, String channelId) {
        if(!started.compareAndSet(false, true)) {
            return null;
        }

        Thread th = new Thread(new ChannelInitRunnable(context, channelId));
        th.start();
        return th;
    }
}
