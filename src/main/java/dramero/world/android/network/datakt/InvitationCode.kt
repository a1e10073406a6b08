/*
 * Holds an optional invitation code value with its status.
 */
package dramero.world.android.network.datakt

data class InvitationCode(
        var value: String? = null,
        var status: InvitationCodeStatus? = null
) {
    /**
     * Copies value and status into a new instance, so each can be reassigned independently.
     */
    fun clone(): InvitationCode {
        return InvitationCode().apply {
            this.value = this@InvitationCode.value
            this.status = this@InvitationCode.status
        }
    }
}
