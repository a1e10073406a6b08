package app.core

/**
 * Settings shared by the tracking SDK.
 */
class SdkConfig private constructor() {
    @JvmField
    var appName: String = ""

    companion object {
        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
