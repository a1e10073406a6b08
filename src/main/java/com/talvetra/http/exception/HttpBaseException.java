/*
 * Checked base exception for the status-error and network-unavailable exceptions, holding only a
 * message.
 */
package com.talvetra.http.exception;

public class HttpBaseException extends Exception {
    public HttpBaseException(String detailMessage) {
        super(detailMessage);
    }
}
