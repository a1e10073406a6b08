package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The device's current network, for the network type that MonitorReporter reports.
 */
object NetworkMonitor {
    @Suppress("DEPRECATION")
    val networkInfo: NetworkInfo?
        get() = (AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = networkInfo?.isConnected == true
}
