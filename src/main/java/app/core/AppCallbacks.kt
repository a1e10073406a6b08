package app.core

import android.content.Context

/**
 * What the network and session layers call back into the application for.
 */
interface AppCallbacks {
    val accountProvider: AccountProvider?

    val appContext: Context

    fun onUnauthorized()

    fun onServerError()

    fun onNetworkFailure()
}
