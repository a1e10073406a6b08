/*
 * Extends HttpBaseException, so any handler for that type also catches it.
 */
package com.obvavio.mmuid.network.exception;

public class NetworkUnavailableException extends HttpBaseException {
    private static final long serialVersionUID = 1L;

    public NetworkUnavailableException() {
        super();
    }
}
