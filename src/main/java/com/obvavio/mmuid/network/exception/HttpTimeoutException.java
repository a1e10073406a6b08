/*
 * Checked HttpBaseException for timeouts, built only through its no-argument constructor.
 */
package com.obvavio.mmuid.network.exception;

public class HttpTimeoutException extends HttpBaseException {
    private static final long serialVersionUID = 1L;

    public HttpTimeoutException() {
        super();
    }
}
