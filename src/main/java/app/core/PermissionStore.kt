package app.core

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings and switches (from the server's config), kept as text in shared preferences. */
object PermissionStore {
    private fun prefs(): SharedPreferences =
        AppContext.context.getSharedPreferences("permission_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    /** A missing or unparsable value gives defaultValue. */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs().getString(key, null)?.trim()?.toIntOrNull() ?: defaultValue

    /** "true" or "1" is true; a missing value gives defaultValue. */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = prefs().getString(key, null)?.trim() ?: return defaultValue
        return value == "1" || value.equals("true", ignoreCase = true)
    }
}
