/*
 * Immutable holder for one ConnectionHandle, set once at construction.
 */
package app.core;

public final class ConnectionHolder {
    public final ConnectionHandle handle;

    public ConnectionHolder(ConnectionHandle connectionHandle) {
        this.handle = connectionHandle;
    }
}
