package com.talvetra.momo.mulog.exception;

/**
 * The log kit is used before it is set up, or set up with missing options.
 */
public class MULogIllegalStateException extends IllegalStateException {
    public MULogIllegalStateException(String message) {
        super(message);
    }
}
