/*
 * deepCopy builds a new instance holding age's clone, or null age.
 */
package dramero.world.android.network.datakt

data class Verifications(
        var age: Verification? = null
) {

    fun deepCopy() = Verifications(age = age?.clone())

}
