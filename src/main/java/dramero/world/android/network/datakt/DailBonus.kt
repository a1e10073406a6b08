/*
 * Holds one daily bonus record whose identity in equals and hashCode rests on id alone.
 */
package dramero.world.android.network.datakt

data class DailBonus(
    var id: String? = null,
    var finishDate: String? = null,
    var status: String? = null,
    var bonusType: String? = null,
    var bonusQuality: Int? = null,
    var bonusDelivered: Boolean? = null,
    var bonusName: String = ""
) {
    /**
     * Two bonuses are equal when their ids match, even if every other field differs; two bonuses
     * with null ids also compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailBonus

        if (id != other.id) return false

        return true
    }

    override fun toString(): String {
        return "DailBonus(id=$id, finishDate=$finishDate, status=$status, bonusType=$bonusType, bonusQuality=$bonusQuality, bonusDelivered=$bonusDelivered, bonusName=$bonusName)"
    }

    /**
     * Hashes only id to stay consistent with equals; a null id gives 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
