package app.core

import android.os.Build
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.DevicePush
import java.util.Locale

/**
 * This device as the server knows it: the identifier that a guest account is tied to, the app
 * and OS versions, the language.
 */
class DeviceInfoProvider(@JvmField val repo: AppState) {
    /**
     * The device with the given push token, if any.
     */
    fun buildDevice(pushToken: String?): Device {
        val context = AppContext.context
        val locale = Locale.getDefault()
        val device = Device(
            identifier = AppHelper.newInstance().getUuid(),
            appVersion = context.appVersion,
            name = Build.MODEL,
            language = locale.language,
            locale = locale.toString(),
            osName = "android",
            osVersion = Build.VERSION.RELEASE,
        )
        if (!pushToken.isNullOrEmpty()) {
            device.push = DevicePush("fcm", pushToken)
        }
        return device
    }

    fun info(pushToken: String?): Device = buildDevice(pushToken)

    fun buildInfo(pushToken: String?): Device = buildDevice(pushToken)

    /** The push token not yet reported, and the id that the server gave this device. */
    class DeviceStore {
        private val pushToken = StringPreference("device_push_token", null)
        private val deviceId = StringPreference("device_id", null)

        val token: String?
            get() = pushToken.get().ifEmpty { null }

        fun get(): String? = token

        fun clear() = pushToken.set(null)

        fun saveDeviceId(id: String?) = deviceId.set(id)
    }

    private val store by lazy { DeviceStore() }

    fun getService(): DeviceStore = store

    companion object {
        @JvmStatic
        fun getService(provider: DeviceInfoProvider): DeviceStore = provider.getService()
    }
}
