/*
 * Plugin listener for debug builds that logs each plugin lifecycle event under one log tag. For a
 * reported issue, it first passes the issue to the release listener and then logs it at error
 * level.
 */
package com.mm.rifle

import android.util.Log
import apm.Issue
import apm.Plugin
import apm.PluginListener
import org.json.JSONObject

object MatrixDebugPluginListener : PluginListener {

    private inline fun <reified T> JSONObject.getOrNull(key: String) =
        if (has(key)) get(key) as T else null

    override fun onInit(plugin: Plugin) {
        Log.d("-radar-plugin-", plugin.tag + " init")
    }

    override fun onStart(plugin: Plugin) {
        Log.d("-radar-plugin-", plugin.tag + " start")
    }

    override fun onStop(plugin: Plugin) {
        Log.d("-radar-plugin-", plugin.tag + " stop")
    }

    override fun onDestroy(plugin: Plugin) {
        Log.d("-radar-plugin-", plugin.tag + " destroy")
    }

    override fun onReportIssue(issue: Issue) {
        // Delegating first means debug builds send the same reports as release builds.
        MatrixPluginListener.onReportIssue(issue)
        Log.e("-radar-plugin-", issue.toString())
    }
}
