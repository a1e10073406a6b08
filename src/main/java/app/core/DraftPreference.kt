package app.core

import android.content.SharedPreferences
import dramero.world.android.network.datakt.UgcDraftData

/**
 * The user's saved UGC draft, as JSON under the given key.
 */
class DraftPreference(key: String) : JsonPreference(AppContext.context, key, null, false, null) {
    override fun loadAuthData(): Any? = UgcDraftData.fromJson(prefs().getString(key, null))

    override fun saveAuthData(data: Any?): SharedPreferences.Editor =
        prefs().edit().putString(key, (data as UgcDraftData).toJson())
}
