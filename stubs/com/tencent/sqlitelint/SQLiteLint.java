/*
 * Stand-in for Tencent Matrix SQLiteLint (com.tencent.sqlitelint, not served; its native checker is
 * not rebuilt). Only the execution-callback modes that the app names.
 */
package com.tencent.sqlitelint;

public final class SQLiteLint {
    private SQLiteLint() {
    }

    public enum SqlExecutionCallbackMode {
        HOOK,
        CUSTOM_NOTIFY
    }
}
