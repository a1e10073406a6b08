/*
 * Loads the native library smses when the class is first used and exposes its single native
 * method, doCommand.
 */
package com.talvetra.hdata.android;

import app.core.ConstantsHolder3;

public class Coded {

    static {
        try {
            System.loadLibrary("smses");
        } catch (Exception ignore) {
            int ignored = ConstantsHolder3.status;
        }
    }

    public static native byte[] doCommand(byte[] input, int key3);
}
