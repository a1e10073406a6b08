package app.core

import dramero.world.android.network.ApiCaller

/**
 * The API caller that the chat screens run their ApiClient2 calls through.
 */
object ChatApiHolder {
    @JvmField
    val executor = ApiCaller()
}
