package app.core

/**
 * The current match request: where to match and with which coin.
 */
class MatchController {
    @JvmField
    var selectedCountryCode: String? = null

    @JvmField
    var coinType = 0

    @JvmField
    var matching = false
}
