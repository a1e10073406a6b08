package dramero.world.android.network.datakt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a chat-bot reply changed in the intimacy: level (with its direction, a
 * ChatBotIntimacyLevelChangeDirection value), relationship (a ChatBotIntimacyRelationShip value),
 * and the greeting prompt and plot that the change unlocked. Checked by the functions in
 * ChatBotIntimacyData.kt and handed between screens as an intent extra.
 */
@Parcelize
data class ChatBotIntimacyResourcePack(
    var level: Int? = null,
    var levelChanged: Boolean? = null,
    var levelChangeDirection: String? = null,
    var relationship: String? = null,
    var relationshipChanged: Boolean? = null,
    var promptTriggered: Boolean? = null,
    var promptGreeting: String? = null,
    var plotTriggered: Boolean? = null,
    var plotId: String? = null
) : Parcelable
