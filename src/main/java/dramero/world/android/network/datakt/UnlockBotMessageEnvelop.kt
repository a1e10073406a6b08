/*
 * Wraps the unlock response as meta plus data; both are nullable and null by default.
 */
package dramero.world.android.network.datakt

data class UnlockBotMessageEnvelop(
    var meta: Meta? = null,
    var data: UnlockBotMessageRespData? = null
)
