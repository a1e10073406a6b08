/*
 * Builds an ordered map from currency code to country code; for duplicate currency codes, the last
 * entry wins.
 */
@file:JvmName("CfgsKt")

package dramero.world.android.network.datakt

fun GeneralCfg.countryCodeMap(): Map<String, String> = currency.associateTo(LinkedHashMap()) {
    it.currencyCode to it.countryCode
}
