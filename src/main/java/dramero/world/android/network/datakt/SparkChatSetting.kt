/*
 * Holds chat settings with every field nullable and defaulting to null, and is Serializable.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class SparkChatSetting(
    var switch: Boolean? = null,
    var coolingDuration: Int? = null,
    var hint: String? = null,
    var coolingResetTS:Long? = null,
    var buttonHint: String? = null
        ):Serializable{
}
