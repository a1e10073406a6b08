/*
 * Checked HttpBaseException subtype with no message, cause or extra state.
 */
package com.obvavio.mmuid.network.exception;

public class HttpsCertificateException extends HttpBaseException {
    private static final long serialVersionUID = 1L;
}
