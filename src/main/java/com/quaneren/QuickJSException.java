package com.quaneren;

import app.core.ServiceUtilsKt;

public class QuickJSException extends RuntimeException {
    public QuickJSException(String fileName, String message) {
        // The file name and the message end up on separate lines.
        super(ServiceUtilsKt.concatThree(fileName, "\n", message));
    }
}
