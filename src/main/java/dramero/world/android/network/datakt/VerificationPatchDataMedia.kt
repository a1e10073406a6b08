/*
 * Wraps the optional media URL sent inside a verification patch.
 */
package dramero.world.android.network.datakt

data class VerificationPatchDataMedia(
        var url: String? = null
)
