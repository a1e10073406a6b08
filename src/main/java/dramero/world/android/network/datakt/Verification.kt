/*
 * Wraps a verification status; clone copies that status reference into a new instance.
 */
package dramero.world.android.network.datakt

data class Verification(
    var status: VerificationStatus? = null
) {

    fun clone(): Verification {
        return Verification().also {
            it.status = this.status
        }
    }

}
