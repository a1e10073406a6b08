/*
 * Serializable phone number that offers a field-by-field copy and a difference against another
 * number.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class PhoneNumber(var countryCode: Int? = null, var number: String? = null) : Serializable {

    public fun clone_2(): PhoneNumber {
        val o = PhoneNumber()
        o.countryCode = countryCode
        o.number = number
        return o
    }

    fun subtract(number: PhoneNumber?): PhoneNumber? {
        val out = PhoneNumber()
        if (this.countryCode != number?.countryCode) {
            out.countryCode = this.countryCode
        }
        if (this.number != number?.number) {
            out.number = this.number
        }
        // The result keeps only the fields that differ from the argument, and a null argument
        // counts as all fields null; when nothing differs, null is returned instead of an empty
        // number.
        return if (out == PhoneNumber()) null else out
    }
}
