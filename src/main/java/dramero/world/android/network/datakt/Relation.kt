/*
 * Holds a relation's user id, state, color key, color value and captain flag, all nullable.
 * Equality, hashing and text form are written by hand instead of using the generated versions.
 */
package dramero.world.android.network.datakt

data class Relation(
    var userId: String? = null, var state: String? = null, var colorKey: String? = null, var colorValue: String? = null, var captain: Boolean? = null
) {
    // colorValue is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact Relation can compare equal. A null other fails here as well.
        if (javaClass != other?.javaClass) return false

        other as Relation

        if (userId != other.userId) return false
        if (state != other.state) return false
        if (colorKey != other.colorKey) return false
        if (captain != other.captain) return false

        return true
    }

    /**
     * Hashes the same four fields in the same order as equals, so equal relations always hash
     * alike. Two relations that differ only in colorValue compare equal and share a hash.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (colorKey?.hashCode() ?: 0)
        result = 31 * result + (captain?.hashCode() ?: 0)
        return result
    }

    /**
     * Unlike equals, this includes colorValue. Two equal relations can therefore print
     * differently.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("Relation(userId=")
            .append(userId)
            .append(", state=")
            .append(state)
            .append(", colorKey=")
            .append(colorKey)
            .append(", colorValue=")
            .append(colorValue)
            .append(", captain=")
            .append(captain)
            .append(')').toString()
    }
}
