/*
 * Copies token fields from a response's JSON into the shared RefreshData; a response without JSON
 * leaves it untouched.
 */
package app.core

class AccessTokenCallback(val refreshResult: TokenRefresher.RefreshData) : ApiRequest.EventListener {
  override fun onResponse(response: ApiResponse) {
    val json = response.json ?: return
    refreshResult.accessToken = json.optString("access_token")
    refreshResult.expiresAt = json.optInt("expires_at")
    refreshResult.expiresIn = json.optInt("expires_in")
    refreshResult.dataAccessExpirationTime = json.optLong("data_access_expiration_time")
    // The explicit null fallback keeps a missing graph_domain null.
    refreshResult.graphDomain = json.optString("graph_domain", null)
  }
}
