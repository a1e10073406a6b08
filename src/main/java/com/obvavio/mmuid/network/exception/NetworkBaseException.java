/*
 * Checked exception with a fixed serialVersionUID; it extends Exception directly, not
 * HttpBaseException.
 */
package com.obvavio.mmuid.network.exception;

public class NetworkBaseException extends Exception {
    private static final long serialVersionUID = -3970373080567427194L;

    public NetworkBaseException() {
        super();
    }
}
