package com.mm.mmfile;

/**
 * write message with the current time prepended to its heads
 */
public final class MMFileWriter {

    /**
     * Heads ["a","b"] become [currentMillis, "a", "b"], with the time always first.
     */
    public static void write(MMFile mmFile, String msg, String... heads) {
        String[] newHeads = new String[heads.length + 1];
        System.arraycopy(heads, 0, newHeads, 1, heads.length);
        newHeads[0] = String.valueOf(System.currentTimeMillis());
        mmFile.write(msg, newHeads);

    }


}
