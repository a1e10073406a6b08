/*
 * Sends a token response to the callback: an error goes to onError uncached, while data is cached
 * under the access token before onSuccess runs.
 */
package app.core

import app.core.sk1

class TokenResponseListener(
    private val callback: AccessTokenCallback,
    private val accessToken: String,
) : GraphRequestCallback {
    override fun onResponse(response: sk1) {
        val cb = callback
        val tok = accessToken
        val err = response.c
        if (err != null) {
            cb.onError(err.errorInfo)
        } else {
            // A response with neither error nor data throws IllegalStateException and calls
            // neither callback.
            val data = response.d ?: error("Required value was null.")
            JsonCache.getJsonCache()[tok] = data
            cb.onSuccess(data)
        }
    }
}
