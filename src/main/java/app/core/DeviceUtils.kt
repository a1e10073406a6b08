package app.core

/** This device's ids as the pay centre is told them. */
object DeviceUtils {
    /** The device identifier that the app's account and events carry. */
    @JvmStatic
    fun getDeviceID(): String = AppHelper.newInstance().getUuid()
}
