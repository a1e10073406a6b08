/*
 * Stand-in for Tencent Matrix's SQLiteLintPlugin (not served): a plain plugin that keeps its config
 * and start/stop state; it checks no SQL.
 */
package com.tencent.sqlitelint;

import com.tencent.sqlitelint.config.SQLiteLintConfig;

public class SQLiteLintPlugin {
    private final SQLiteLintConfig config;
    private volatile boolean started;

    public SQLiteLintPlugin(SQLiteLintConfig config) {
        this.config = config;
    }

    public SQLiteLintConfig getConfig() {
        return config;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isPluginStarted() {
        return started;
    }
}
