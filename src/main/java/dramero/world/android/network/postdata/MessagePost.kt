/*
 * Describes a chat message as a mutable data class. Every field is nullable and defaults to null,
 * so a caller sets only the parts a given message has, such as its text, media, location or
 * settings.
 */
package dramero.world.android.network.postdata

import dramero.world.android.network.datakt.Burn
import dramero.world.android.network.datakt.IdTypeBean
import dramero.world.android.network.datakt.Media
import dramero.world.android.network.datakt.MessageLocation

data class MessagePost(
    var otherUser: IdTypeBean? = null,
    var createdTime: String? = null,
    var value: String? = null,
    var contentType: String? = null,
    var accessory: IdTypeBean? = null,
    var media: List<Media>? = null,
    var location: MessageLocation? = null,
    var recalled: Boolean? = null,
    var settings: Burn? = null
)
