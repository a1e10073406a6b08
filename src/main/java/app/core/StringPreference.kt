package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * A stored string (network host settings, grant type…); without a context it lives in the app's
 * default preferences.
 */
class StringPreference @JvmOverloads constructor(
    context: Context,
    key: String,
    default: String?,
    commit: Boolean = false,
    fileName: String? = null
) : SharedPreferenceValue<String?>(context, key, default, commit, fileName) {

    constructor(key: String, default: String?) : this(AppContext.context, key, default)

    override fun get(): String = super.get() ?: ""

    override fun read(prefs: SharedPreferences): String? = prefs.getString(key, default)

    override fun write(editor: SharedPreferences.Editor, value: String): SharedPreferences.Editor =
        editor.putString(key, value)
}
