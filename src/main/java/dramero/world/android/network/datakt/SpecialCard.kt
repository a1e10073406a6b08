/*
 * Holds a card's settings, with a clone that copies each field into a new instance.
 */
package dramero.world.android.network.datakt

data class SpecialCard(
    var type:String? = null,
    var showWhenRecXUsers:Int= -1,
    var shouldTrigger:Boolean = false
) {
    /**
     * showWhenRecXUsers defaults to -1, and because all three fields are immutable values, edits
     * to the copy leave this one untouched.
     */
    fun clone(): SpecialCard {
        return SpecialCard().also {
            it.type = type
            it.showWhenRecXUsers = showWhenRecXUsers
            it.shouldTrigger = shouldTrigger
        }
    }
}
