/*
 * Preference that keeps login auth data as a JSON string under a fixed key in a named preferences
 * file.
 */
package app.core;

import android.content.SharedPreferences;

import dramero.world.android.network.datakt.LoginAuthData;

public final class AuthDataPrefs extends JsonPreference {
    @Override
    public final Object loadAuthData() {
        return LoginAuthData.fromJson(this.prefs().getString(this.key, null));
    }

    @Override
    public final SharedPreferences.Editor saveAuthData(Object data) {
        LoginAuthData authData = (LoginAuthData) data;
        // The editor is returned without apply or commit, so the caller must finish it for the
        // value to persist.
        return this.prefs().edit().putString(this.key, authData.toJson());
    }

    public AuthDataPrefs() {
        super(AppContext.context, "putongAuthdata", null, true, "putongPref");
    }
}
