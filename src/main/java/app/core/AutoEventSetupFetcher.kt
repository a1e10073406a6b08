/*
 * Background task that refreshes the auto event setup flag. When the feature is enabled and the
 * cached app settings have dialogEnabled set, it reads the advertiser id and requests the "app"
 * node for the auto_event_setup_enabled field. It writes the answer and the constructor timestamp
 * into AutoEventSetupManager.state, then persists that state.
 */
package app.core

import android.os.Bundle

class AutoEventSetupFetcher(private val timestamp: Long) : Runnable {
    override fun run() {
        // A suppressed manager class returns here, before isRunning is reset.
        if (CrashingClasses.isSuppressed(AutoEventSetupManager::class.java)) return

        try {
            if (AutoEventSetupManager.featureEnabled.isEnabled()) {
                val cached = AppSettingsCache.queryAppSettings(SdkConfig.getApplicationId(), false)
                if (cached != null && cached.dialogEnabled) {
                    val context = SdkConfig.getApplicationContext()
                    val info = AdvertisingIdProvider.instance.getIdentifiers(context)
                    var advertizerID: String? = null
                    if (info != null && info.advertiserId != null) {
                        advertizerID = info.advertiserId
                    }
                    // Without an advertiser id no request is sent, so the stored state keeps its
                    // old value and check time.
                    if (advertizerID != null) {
                        val payload = Bundle()
                        payload.putString("advertiser_id", advertizerID)
                        payload.putString("fields", "auto_event_setup_enabled")
                        val adPlacesRequest =
                            AccessTokenRequest.factory.newPathRequest(null, "app", null)
                        adPlacesRequest.parameters = payload
                        val response = adPlacesRequest.execute()
                        val jsonObject = response.jsonBody
                        if (jsonObject != null) {
                            // optBoolean yields false when the field is missing or is not a
                            // boolean.
                            AutoEventSetupManager.state.enabled =
                                jsonObject.optBoolean("auto_event_setup_enabled", false)
                            AutoEventSetupManager.state.lastChecked = timestamp
                            // Persist runs after both fields are set, so the stored copy keeps the
                            // flag and its check time together.
                            AutoEventSetupManager.AutoEventSetupState.persist(AutoEventSetupManager.state)
                        }
                    }
                }
            }
            // Reached on every path that does not throw, including when the feature or the dialog
            // is off.
            AutoEventSetupManager.isRunning.set(false)
        } catch (t: Throwable) {
            CrashingClasses.report(t, AutoEventSetupManager::class.java)
        }
    }
}
