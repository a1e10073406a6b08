/*
 * Wraps one Session with a list named listeners and a lock object, and serves the session's
 * dispatcher and that lock through the StateOwner methods.
 */
package app.core;

import java.util.ArrayList;

/**
 * Holds a {@link Session} together with its list and lock object.
 */
public final class SessionHolder implements StateOwner
{
    public final Session session;
    public final ArrayList listeners;
    public final Object lock;

    public int retries;
    public boolean closed;

    public SessionHolder(Config config, boolean h2)
    {
        session = new Session(config, h2);
        listeners = new ArrayList<>();
        // A fresh Object per holder, so each holder's getLock returns its own monitor.
        lock = new Object();
    }

    @Override
    public final Dispatcher getDispatcher()
    {
        return session.dispatcher;
    }

    @Override
    public final Object getLock()
    {
        return lock;
    }
}
