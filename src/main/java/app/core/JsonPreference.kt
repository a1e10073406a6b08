package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * A stored object that a subclass reads and writes itself (AuthDataPrefs: the login's auth data
 * as JSON).
 */
abstract class JsonPreference(
    context: Context,
    key: String,
    default: Any?,
    commit: Boolean,
    fileName: String?
) : SharedPreferenceValue<Any?>(context, key, default, commit, fileName) {

    abstract fun loadAuthData(): Any?

    abstract fun saveAuthData(data: Any?): SharedPreferences.Editor

    override fun read(prefs: SharedPreferences): Any? = loadAuthData()

    override fun write(editor: SharedPreferences.Editor, value: Any): SharedPreferences.Editor = saveAuthData(value)

    fun save(data: Any?) = set(data)

    fun clear() = set(null)
}
