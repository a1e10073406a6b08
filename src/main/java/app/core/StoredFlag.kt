package app.core

import android.content.Context

/**
 * A yes/no flag kept in the preferences; null while it was never set and no default is given.
 */
class StoredFlag(private val key: String, private val default: Boolean?) {
    private fun prefs() = AppContext.context.getSharedPreferences("stored_flags", Context.MODE_PRIVATE)

    fun get(): Boolean? = if (prefs().contains(key)) prefs().getBoolean(key, false) else default

    fun set(value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }
}
