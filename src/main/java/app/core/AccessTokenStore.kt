/*
 * Persists a RequestContext to shared preferences: saveAccessToken serializes it with toJson and
 * stores the JSON string under a fixed key. If serialization throws JSONException, nothing is
 * written.
 */
package app.core

import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

class AccessTokenStore {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs: SharedPreferences = SdkContext.getApplicationContext()
        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
    val tokenCacheFactory: TokenCachingStrategyFactory = TokenCachingStrategyFactory()

    fun saveAccessToken(accessToken: RequestContext) {
        val jsonObject: JSONObject
        try {
            jsonObject = accessToken.toJson()
            prefs.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString()).apply()
        } catch (e: JSONException) {
        }
    }

    class TokenCachingStrategyFactory
}
