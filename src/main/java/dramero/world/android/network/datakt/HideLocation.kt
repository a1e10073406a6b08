/*
 * Holds an optional latitude, longitude and name, all nullable and defaulting to null, and is
 * Java-serializable.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class HideLocation(
        var latitude: Double? = null,
        var longitude: Double? = null,
        var name: String? = null
) : Serializable {

    /**
     * Builds a fresh instance and assigns each field to it, so reassigning a property on the copy
     * leaves the source unchanged.
     */
    fun clone(): HideLocation {
        return HideLocation().apply {
            this.latitude = this@HideLocation.latitude
            this.longitude = this@HideLocation.longitude
            this.name = this@HideLocation.name
        }
    }
}
