/*
 * Age range filter that can be copied field by field, or compared with an earlier range to keep
 * only the bounds that changed.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class SearchAge(
    var allowedMaximum: Int? = null,
    var allowedMinimum: Int? = null,
    var maximum: Int? = null,
    var minimum: Int? = null
) : Serializable {
    fun clone(): SearchAge {
        val newAge = SearchAge()
        newAge.allowedMinimum = allowedMinimum
        newAge.allowedMaximum = allowedMaximum
        newAge.minimum = minimum
        newAge.maximum = maximum
        return newAge
    }

    // 返回当前区间和之前区间的差值
    fun subtract(lastAge: SearchAge?): SearchAge? {
        val difference = SearchAge()

        // A null lastAge counts every non-null bound as changed. Example: minimum 20 against 20
        // and maximum 40 against 35 gives minimum null and maximum 40.
        if (minimum != lastAge?.minimum) {
            difference.minimum = minimum
        }
        if (maximum != lastAge?.maximum) {
            difference.maximum = maximum
        }
        // Data-class equality returns null when neither bound differs.
        return if (difference == SearchAge()) null else difference
    }

    companion object {
        const val ALLOWED_MINIMUM = 18
        const val ALLOWED_MAXIMUM = 50
    }
}
