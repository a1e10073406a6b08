package app.core

/**
 * The report endpoints of the event data gateway (AppConstants.apiUrls).
 */
interface ApiUrlSource {
    fun schemaBatchUrl(): String
    fun saveUrl(): String
    fun getElementsUrl(): String
    fun registerDeviceUrl(): String
}
