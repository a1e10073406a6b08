/*
 * Pairs response metadata with a list of daily bonuses, comparing and hashing both parts.
 */
package dramero.world.android.network.datakt

data class DailBonusEnvelop(
    var meta: Meta? = null,
    var data: List<DailBonus>? = null
) {
    override fun toString(): String {
        return "DailBonusEnvelop(meta=$meta, data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailBonusEnvelop) return false

        if (meta != other.meta) return false
        // List equality is element-wise, so bonuses match here through DailBonus's id-only equals.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meta?.hashCode() ?: 0
        // A null meta or a null list contributes 0 to the hash.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
