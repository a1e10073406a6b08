/*
 * Pairs a Meta block with an optional random-prompts payload.
 */
package dramero.world.android.network.datakt

data class UgcPromptsRandomEnvelop(
    var meta: Meta?,
    var data : UgcPromptsRandomData? = null,
)
