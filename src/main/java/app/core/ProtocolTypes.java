/*
 * Declares an endpoint's role and the connection states it moves through.
 */
package app.core;

public interface ProtocolTypes {

    /**
     * Role 角色
     */
    public enum Role {
        CLIENT, SERVER
    }

    public enum ReadyState {
        NOT_YET_CONNECTED, CONNECTING, OPEN, CLOSING, CLOSED
    }
}
