/*
 * Holds a prompt that defaults to empty, plus a description and a PlayTag list that default to
 * null.
 */
package dramero.world.android.network.datakt

data class PreDefineInfo(
    var prompt: String? = "",
    var longDescription: String? = null,
    var tags: List<PlayTag>? = null,
)
