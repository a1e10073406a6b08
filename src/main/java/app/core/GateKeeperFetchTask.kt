/*
 * Fetches gatekeepers on a worker thread. A non-empty result is parsed for the app id, cached as a
 * JSON string in shared preferences under the given key, and timestamped. An empty result skips
 * all three steps.
 */
package app.core

import android.content.Context

class GateKeeperFetchTask(private val applicationId: String, private val context: Context, private val gateKeepersKey:String) : Runnable {
    override fun run() {
        val gateKeepers = GateKeeperManager.fetchGateKeepers()
        if (gateKeepers.length() != 0) {
            GateKeeperManager.parseGateKeepers(applicationId, gateKeepers)
            val context = context
            val string = gateKeepers.toString()
            context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(gateKeepersKey, string).apply()
            GateKeeperManager.timestamp = System.currentTimeMillis()
        }
        // Listeners are notified and the loading flag is cleared even when nothing was fetched.
        GateKeeperManager.notifyListeners()
        GateKeeperManager.isLoading.set(false)
    }

}
