/*
 * Holds app-wide values: fixed endpoint strings behind ApiUrlSource, two PersistentValue stores
 * each built with a key and -1L, and DeviceInfoProvider. DeviceInfoProvider answers
 * DeviceInfoSource2 from Build, AppState and LocaleHolder.
 */
package app.core

import android.annotation.SuppressLint
import android.os.Build
import java.net.URLEncoder

object AppConstants {
    val apiUrls: ApiUrlSource = object : ApiUrlSource {
        override fun schemaBatchUrl() = "https://data-gateway.example/datawarehouse/point/report/saveSchemaBatch/noencrypt/datainf_hellodata_client_point"
        override fun saveUrl() = "https://data-gateway.example/datawarehouse/point/report/noencrypt/save"

        override fun getElementsUrl() = "https://data-gateway.example/datawarehouse/point/report/noencrypt/getElements"

        override fun registerDeviceUrl() = "https://data-gateway.example/datawarehouse/points/validation/register/noencrypt/registerDeviceId"
    }

    @SuppressLint("StaticFieldLeak")
    var retentionDay0Store: PersistentValue =
        PersistentValue("af_retention_day0_time", -1L)

    @SuppressLint("StaticFieldLeak")
    var lastRetentionStore: PersistentValue =
        PersistentValue("app_last_retention_time", -1L)

    class DeviceInfoProvider : DeviceInfoSource2 {
        override fun getSdkVersion() = Build.VERSION.SDK_INT.toString()

        override fun getDeviceId(): String = AppState.eventBus.getUuid()

        // Falls back to "-1" when the account has no userId.
        override fun getUserId(): String = AppState.getAccount().userId ?: "-1"

        // Model and brand are URL-encoded with the platform default charset, so a model such as
        // "Pixel 7" becomes "Pixel+7".
        override fun getDeviceModel(): String = URLEncoder.encode(Build.MODEL)

        override fun getDeviceBrand(): String = URLEncoder.encode(Build.BRAND)

        override fun getAppVersion(): String = LocaleHolder.info.versionName ?: ""

        // These five overrides return Unit and do nothing.
        override fun getLat() {}

        override fun getLng() {}

        override fun getIp() {}

        override fun clearCache(){}

        override fun resetSession(){}

        // Unlike getAppVersion there is no fallback here, so a null versionName appears as the
        // text "null".
        override fun getUserAgent() = "${LocaleHolder.info.versionName}_GooglePlay"
    }
}
