package app.core;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/** Idle connections kept for reuse; DispatchRunnable4 kind 2 is its cleanup loop. */
public class ConnectionPool {
    public final Deque<RealConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDurationNs) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = keepAliveDurationNs;
    }

    /** Drops the allocations whose calls are gone and returns how many are still live. */
    public int pruneAndGetAllocationCount(RealConnection connection, long now) {
        Iterator<Reference<Object>> it = connection.allocations.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
                // The last leaked allocation makes the connection idle long enough to be evicted.
                if (connection.allocations.isEmpty()) {
                    connection.idleAtNanos = now - keepAliveDurationNs;
                }
            }
        }
        return connection.allocations.size();
    }
}
