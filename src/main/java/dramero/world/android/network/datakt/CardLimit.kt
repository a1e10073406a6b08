/*
 * Holds six card-count and reset figures in a mutable data class whose integer fields default to
 * -1 and whose time string defaults to empty. The hand-written toString, equals and hashCode all
 * walk the same six fields in declaration order. equals and hashCode must stay in step, so a field
 * added to one also needs adding to the other, or instances that compare equal could hash
 * differently.
 */
package dramero.world.android.network.datakt

data class CardLimit(var remaining: Int = -1,
                     var total: Int = -1,
                     var reset: Int = -1,
                     var nextResetTime: String = "",
                     var hasBonusCards:Boolean = false,
                     var swipeCount:Int = -1)
{
    override fun toString(): String
    {
        return StringBuilder("CardLimit(remaining=")
            .append(remaining).append(", total=")
            .append(total).append(", reset=")
            .append(reset).append(", nextResetTime=")
            .append(nextResetTime).append(", hasBonusCards=")
            .append(hasBonusCards).append(", swipeCount=")
            .append(swipeCount)
            .append(')')
            .toString()
    }

    /**
     * Returns false at the first field that differs, checking them in declaration order; any
     * object that is not a CardLimit, null included, is never equal.
     */
    override fun equals(any: Any?): Boolean
    {
        if (this === any) {
            return true
        }

        if (any !is CardLimit) {
            return false
        }

        if (remaining != any.remaining) {

            return false
        }

        if (total != any.total) {
            return false
        }

        if (reset != any.reset) {
            return false
        }

        if (nextResetTime != any.nextResetTime) {
            return false
        }

        if (hasBonusCards != any.hasBonusCards) {
            return false
        }

        // Reached only when the first five fields match, so the result rests on swipeCount alone.
        return when (swipeCount != any.swipeCount) {
            true -> false
            else -> true
        }
    }

    override fun hashCode(): Int
    {
        // Int.hashCode() is the value itself, so for remaining=1 and total=2 the first two steps
        // give 1, then 31 * 1 + 2 = 33.
        var result: Int = remaining.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + reset.hashCode()
        result = 31 * result + nextResetTime.hashCode()
        // the flag contributes 1 or 0
        result = 31 * result + (if (hasBonusCards) 1 else 0)
        result = 31 * result + swipeCount.hashCode()
        return result
    }
}
