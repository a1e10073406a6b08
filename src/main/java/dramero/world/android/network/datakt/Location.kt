/*
 * Location data with a shallow duplicate and a timestamp read from its time string.
 */
package dramero.world.android.network.datakt

import dramero.world.android.network.data.Converter

data class Location (
    var distance : Int = 100,
    var updatedTime : String = "",
    var region : Region? = Region()
) {
    fun duplicate() : Location {
        val loc = Location()
        loc.distance = distance
        loc.updatedTime = updatedTime
        // The duplicate shares this same Region instance rather than a copy.
        loc.region = region
        return loc
    }

    fun getUpdatedTimestamp(): Double {
        return Converter.apiTimeStringToDate(updatedTime)
    }
}
