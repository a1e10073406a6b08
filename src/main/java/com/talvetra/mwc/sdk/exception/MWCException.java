/*
 * A checked exception that carries an integer code with its message, defaulting to 0; wrapping a
 * cause sets the code to 3002.
 */
package com.talvetra.mwc.sdk.exception;

import app.core.StringUtil;

/**
 * MWC异常
 */
public class MWCException extends Exception {
    public int code = 0;

    public MWCException() {
    }

    @Override
    public final String toString() {
        // For example, code 5 with message "x" gives MWCException{code=5,message="x"}.
        return StringUtil.builder("MWCException{code=").append(code).append(",message=\"").append(getMessage()).append("\"").append('}').toString();
    }

    public MWCException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public MWCException(Throwable cause) {
        super(cause);
        this.code = 3002;
    }
}
