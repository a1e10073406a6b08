/*
 * Holds a named place with an address and a coordinate list, and implements Serializable so it can
 * be written with Java object serialization. Equality and hashing both cover all three fields.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class MessageLocation(
    var name: String = "",
    var address: String = "",
    var coordinates: List<Double> = listOf(0.0, 0.0)
) : Serializable {

    /**
     * Computes (name hash * 31 + address hash) * 31 + coordinates hash; the default coordinates
     * list is [0.0, 0.0].
     */
    override fun hashCode(): Int {
        val nameHash = name.hashCode() * 31
        val addressHash = (nameHash + address.hashCode()) * 31
        return coordinates.hashCode() + addressHash
    }

    override fun toString(): String {
        return StringBuilder("MessageLocation(name=").append(name).append(", address=").append(address).append(", coordinates=").append(coordinates).append(')').toString()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is MessageLocation) {
            return false
        }
        val messageLocation = obj
        if (name != messageLocation.name) {
            return false
        }
        if (address != messageLocation.address) {
            return false
        }
        return coordinates == messageLocation.coordinates
    }
}
