/*
 * Checked exception that keeps an HTTP status code along with a message built from it.
 */
package com.talvetra.http.exception;

import app.core.MiscHelpers;

/**
 * HTTP响应状态码错误
 */
public class HttpResponseStatusErrorException extends HttpBaseException {

    public int statusCode = 0;

    private static final long serialVersionUID = 1L;

    public HttpResponseStatusErrorException(int code, String msg) {
        // Example: msg "Not Found" with code 404 gives the message "Not Found(404)".
        super(msg + "(" + code + ")");
        statusCode = code;
    }

    @Override
    public final String toString() {

        final String message = this.getLocalizedMessage();
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName()).append(":");
        sb.append(" ");
        sb.append(message);
        sb.append("[");
        // The text is finished by MiscHelpers.appendPair with the code and the closing bracket,
        // and its result is returned.
        return MiscHelpers.appendPair(sb, statusCode, "]");
    }
}
