/*
 * Gathers device and app facts: a background marker, the build channel, a user agent, the default
 * locale tag and a check on the two location permissions. Each method reads global state when
 * called and stores nothing between calls.
 */
package app.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import java.net.URLEncoder
import meow.world.hello.BuildConfig
import java.util.Locale

class DeviceInfoHelper() {

    val locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // Without a current activity the app is in the background
    fun getBackgroundTag(): String? {
        return if (ActivityStack.instance.currentActivity() == null) {
            "background"
        } else {
            null
        }
    }

    fun getChannelId() = BuildConfig.channelId.toString()

    // The coarse permission is only checked once the fine one is granted
    fun requestLocationPermissions() {
        if (AppContext.context.checkSelfPermission(locationPermissions[0]) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            AppContext.context.checkSelfPermission(locationPermissions[1])
        }
    }

    /**
     * Brand and model are URL-encoded so that spaces or symbols in them cannot break the
     * slash-separated format.
     */
    fun getUserAgent(): String {
        return "drameRo/${AppContext.context.appVersion} Android/${Build.VERSION.SDK_INT} ${
            URLEncoder.encode(Build.BRAND)
        }/${
            URLEncoder.encode(Build.MODEL)
        }"
    }

    fun getLanguageTag() = Locale.getDefault().toLanguageTag()
}
