package app.core

/**
 * What the event reports say about the device, the app and the user (AppConstants.DeviceInfoProvider).
 */
interface DeviceInfoSource2 {
    fun getSdkVersion(): String
    fun getDeviceId(): String
    fun getUserId(): String
    fun getDeviceModel(): String
    fun getDeviceBrand(): String
    fun getAppVersion(): String
    fun getLat()
    fun getLng()
    fun getIp()
    fun clearCache()
    fun resetSession()
    fun getUserAgent(): String
}
