/*
 * Loads the sharedId native library when the class is first used. doCommand passes a byte array
 * and a command code to native code and returns bytes.
 */
package com.obvavio.mmuid.android;

import app.core.DebugFlags;

public class Native {
    public static native byte[] doCommand(byte[] bytes, int cmd);

    static {
        try {
            System.loadLibrary("sharedId");
        } catch (Exception e) {
            int level = DebugFlags.level;
        }

    }
}
