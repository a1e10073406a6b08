package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * A stored flag (guides shown, sound switch…), in the app's default preferences unless a context
 * and file are given.
 */
class BooleanPreference @JvmOverloads constructor(
    context: Context,
    key: String,
    default: Boolean,
    commit: Boolean = false,
    fileName: String? = null
) : SharedPreferenceValue<Boolean>(context, key, default, commit, fileName) {

    constructor(key: String, default: Boolean) : this(AppContext.context, key, default)

    override fun read(prefs: SharedPreferences): Boolean = prefs.getBoolean(key, default)

    override fun write(editor: SharedPreferences.Editor, value: Boolean): SharedPreferences.Editor =
        editor.putBoolean(key, value)
}
