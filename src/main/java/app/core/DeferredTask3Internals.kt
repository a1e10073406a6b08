/*
 * Reads the settings JSON cached under settingsKey and parses it for applicationId, then
 * overwrites that cache with freshly built settings. It logs the old settings' SDK update message
 * while warned is false, and stores and registers the gatekeepers. It then enables automatic event
 * logging when the SDK is initialized with an Application context. Finally it records whether
 * loading succeeded. The untyped constructor arguments are cast in run, so they must be a Context,
 * a String key and a String id, in that order, or run throws ClassCastException.
 */
package app.core

import android.app.Application
import android.content.Context
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * The Facebook SDK's app settings loading (inlined), which shared the class DeferredTask3 as its
 * kind 0: the cached settings of application third under key second are read, replaced by the
 * fresh ones, and the gatekeepers stored. Nothing in the app starts it.
 */
class DeferredTask3Internals(val first: Any, val second: Any, val third: Any) : Runnable {
    override fun run() {
        val context = first as Context
        val settingsKey = second as String
        val applicationId = third as String
        val preferences = context.getSharedPreferences(
            "com.facebook.internal.preferences.APP_SETTINGS",
            Context.MODE_PRIVATE
        )

        // Stays null when nothing is cached or the cached text does not parse, and then the
        // update-message warning further down is skipped.
        var appSettings: AppSettings? = null
        val settingsJSONString = preferences.getString(settingsKey, null)
        if (!HashUtils.isNullOrEmpty(settingsJSONString)) {
            var settingsJSON: JSONObject? = null
            try {
                settingsJSON = JSONObject(checkNotNull(settingsJSONString))
            } catch (je: JSONException) {
                // unparsable cached settings are ignored
            }
            if (settingsJSON != null) {
                appSettings = AppSettingsCache.parseSettings(applicationId, settingsJSON)
            }
        }

        // The cached copy is replaced before the old settings are checked, so any update message
        // logged comes from the previously cached settings, not the fresh ones.
        val settingsJSON = AppSettingsCache.toJson()
        AppSettingsCache.parseSettings(applicationId, settingsJSON)
        val editor = preferences.edit()
        editor.putString(settingsKey, settingsJSON.toString())
        editor.apply()

        if (appSettings != null) {
            val oldSettingsJSONString = appSettings.sdkUpdateMessage
            // warned is set before logging, so the message is logged at most once while the flag
            // stays true, even if later runs find another message.
            if (!AppSettingsCache.warned && oldSettingsJSONString != null &&
                oldSettingsJSONString.length > 0
            ) {
                AppSettingsCache.warned = true
                Log.w("t71", oldSettingsJSONString)
            }
        }

        val gatekeepersJSON = GateKeeperManager.toJson()
        // The key is the format string with %s replaced by applicationId, so each application id
        // keeps its own gatekeepers entry.
        SdkContext.getApplicationContext().getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE)
            .edit()
            .putString(FormatUtilsKt.formatArgs(arrayOf(applicationId), 1, "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)"), gatekeepersJSON.toString())
            .apply()
        GateKeeperManager.setGateKeepers(applicationId, gatekeepersJSON)

        val applicationContext = SdkContext.getApplicationContext()
        val applicationId2 = SdkContext.getApplicationId()

        // Automatic logging is enabled only for an initialized SDK; a context that is not an
        // Application gets a warning instead.
        if (SdkContext.isInitialized()) {
            if (applicationContext is Application) {
                EventLogger.getAutoLogger().enable(applicationContext, applicationId2)
            } else {
                Log.w(
                    "l.yh",
                    "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                )
            }
        }

        // Record whether settings for this application were loaded, then finish loading.
        AppSettingsCache.status.set(if (AppSettingsCache.cache.containsKey(applicationId)) AppSettingsCache.Status.SUCCESS else AppSettingsCache.Status.ERROR)
        // The status is set first, so it already holds SUCCESS or ERROR when finishLoading runs;
        // ERROR means the cache has no entry for applicationId.
        AppSettingsCache.finishLoading()
    }
}
