package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * A stored number (server clock offset, last shown times…) in the app's default preferences.
 */
class PersistentValue @JvmOverloads constructor(
    context: Context,
    key: String,
    default: Long,
    commit: Boolean = false,
    fileName: String? = null
) : SharedPreferenceValue<Long>(context, key, default, commit, fileName) {

    constructor(key: String, default: Long) : this(AppContext.context, key, default)

    fun value(): Long = get()

    override fun read(prefs: SharedPreferences): Long = prefs.getLong(key, default)

    override fun write(editor: SharedPreferences.Editor, value: Long): SharedPreferences.Editor =
        editor.putLong(key, value)
}
