/*
 * Describes one task image; url is never null, defaulting to an empty string.
 */
package dramero.world.android.network.datakt

data class GenerateTaskInfo(
    var url: String = "",
    var verifyResult: String? = null,
    var style: String? = null
)
