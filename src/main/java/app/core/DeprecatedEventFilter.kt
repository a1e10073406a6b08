/*
 * Drops events from a list by name, using settings loaded from the app's remote config. load fills
 * deprecatedNames with events flagged as deprecated and deprecatedParams with the parameter lists
 * of the others. filterDeprecated reads only deprecatedNames, and only while enabled is true. Both
 * methods return at once when CrashGuard has disabled this object.
 */
package app.core

import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.util.HashSet

object DeprecatedEventFilter {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val deprecatedParams: ArrayList<DeprecatedEvent> = ArrayList()

    @JvmField
    val deprecatedNames: HashSet<String> = HashSet()

    class DeprecatedEvent(var eventName: String, var deprecateParams: List<String>)

    @JvmStatic
    fun filterDeprecated(events: MutableList<AppEvent>) {
        if (CrashGuard.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            // While enabled is false, the list is left unchanged.
            if (!enabled) {
                return
            }

            // Removing through the iterator avoids a ConcurrentModificationException while
            // scanning the same list.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that two loads never clear and fill deprecatedParams at the same time.
     */
    @Synchronized
    fun load() {
        if (CrashGuard.isDisabled(this)) {
            return
        }

        // A plain Exception ends load silently, keeping whatever was parsed before it, so one key
        // whose value is not an object stops the rest. Other Throwables go to CrashGuard.
        try {
            val appId: String = SdkConfig.getApplicationId()
            // With no fetched settings, the earlier state is kept.
            val fetchedAppSettings: AppSettings =
                SettingsFetcher.querySettings(appId, false) ?: return

            val jsonString: String? = fetchedAppSettings.eventConfig
            if (jsonString != null && jsonString.isNotEmpty()) {
                val json = JSONObject(jsonString)

                // Clearing first makes each load replace the parameter list rather than append to
                // it.
                deprecatedParams.clear()
                val iterator = json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val eventJson = json.getJSONObject(key) ?: continue
                    if (eventJson.optBoolean("is_deprecated_event")) {
                        deprecatedNames.add(key)
                    } else {
                        val params = eventJson.optJSONArray("deprecated_param")
                        val deprecatedParamsList = ArrayList<String>()

                        // An event with no deprecated_param array keeps an empty list.
                        val deprecatedEvent = DeprecatedEvent(key, deprecatedParamsList)
                        if (params != null) {
                            deprecatedEvent.deprecateParams = JsonUtils.toStringList(params)
                        }
                        deprecatedParams.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }
}
