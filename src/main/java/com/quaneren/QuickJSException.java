/*
 * Unchecked exception whose message is built by LogMessageBuilder.concat from the file name, a
 * newline and the message.
 */
package com.quaneren;

import app.core.LogMessageBuilder;

public class QuickJSException extends RuntimeException {
    public QuickJSException(String fileName, String message) {
        super(LogMessageBuilder.concat(fileName, "\n", message));
    }
}
