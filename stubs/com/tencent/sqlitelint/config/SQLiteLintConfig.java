/*
 * Stand-in for Tencent Matrix SQLiteLint's config (not served): holds the callback mode it is made with.
 */
package com.tencent.sqlitelint.config;

import com.tencent.sqlitelint.SQLiteLint;

public class SQLiteLintConfig {
    private final SQLiteLint.SqlExecutionCallbackMode mode;

    public SQLiteLintConfig(SQLiteLint.SqlExecutionCallbackMode mode) {
        this.mode = mode;
    }

    public SQLiteLint.SqlExecutionCallbackMode getSqlExecutionCallbackMode() {
        return mode;
    }
}
