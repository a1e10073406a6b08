package app.core

import android.annotation.SuppressLint

/**
 * What the log and media kits need from the app: its settings, read once prepared.
 */
class LogKitDelegate {
    class Settings(@JvmField val deviceId: String)

    private var settings: Settings? = null

    /**
     * Reads the device id; repeated calls keep the first reading.
     */
    @SuppressLint("HardwareIds")
    fun prepare() {
        if (settings != null) return
        val context = AppContext.context
        val id = if (context == null) null else android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        settings = Settings(id ?: "")
    }

    fun settings(): Settings {
        prepare()
        return settings!!
    }
}
