/*
 * Serializable radius value with optional bounds, two fixed bound constants, a field-by-field
 * copy, and a diff that compares only the value.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class SearchRadius(
    var value: Int? = null,
    var allowedMaximum: Int? = null,
    var allowedMinimum: Int? = null
) : Serializable {

    companion object {
        const val ALLOWED_MINIMUM = 1000
        const val ALLOWED_MAXIMUM = 100000
    }

    fun clone(): SearchRadius = SearchRadius(value, allowedMaximum, allowedMinimum)

    // Keeps only the value that differs from the given radius; null when nothing differs.
    fun subtract(radius: SearchRadius?): SearchRadius? {
        val diff = SearchRadius()
        if (value != radius?.value) diff.value = value
        // Data-class equality checks all three fields, so the result is null when the values match
        // or when value is null; for example, 5000 against 5000 gives null.
        return if (diff == SearchRadius()) null else diff
    }

    override fun toString(): String {
        return "SearchRadius(value=$value, allowedMaximum=$allowedMaximum, allowedMinimum=$allowedMinimum)"
    }
}
