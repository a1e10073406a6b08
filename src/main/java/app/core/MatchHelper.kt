package app.core

/**
 * Ends the current match request when its chat ends.
 */
object MatchHelper {
    @JvmStatic
    fun matchStop(chatStatus: Int, countryCode: String?, coinType: Int) {
        val controller = AppContext.instance?.matchController ?: return
        if (controller.selectedCountryCode == countryCode && controller.coinType == coinType) {
            controller.matching = false
        }
    }
}
