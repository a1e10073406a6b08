package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * A stored number, in the app's default preferences unless a context and file are given.
 */
class IntPreference @JvmOverloads constructor(
    context: Context,
    key: String,
    default: Int,
    commit: Boolean = false,
    fileName: String? = null
) : SharedPreferenceValue<Int>(context, key, default, commit, fileName) {

    constructor(key: String, default: Int) : this(AppContext.context, key, default)

    override fun read(prefs: SharedPreferences): Int = prefs.getInt(key, default)

    override fun write(editor: SharedPreferences.Editor, value: Int): SharedPreferences.Editor =
        editor.putInt(key, value)
}
