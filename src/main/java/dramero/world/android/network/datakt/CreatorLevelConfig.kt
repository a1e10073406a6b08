/*
 * Holds an icon, a level number and a background color, defaulting to empty strings and zero.
 */
package dramero.world.android.network.datakt

data class CreatorLevelConfig(
    var icon: String? = "",
    var levelNum: Int? = 0,
    var bgColor: String? = ""
)
