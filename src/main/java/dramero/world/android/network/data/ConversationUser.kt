/*
 * Carries a conversation partner's id, name and age, with optional pictures and relationship.
 */
package dramero.world.android.network.data

import dramero.world.android.network.datakt.Media
import dramero.world.android.network.datakt.Relationship

class ConversationUser(
    public val id: String,
    public val name: String,
    public val pictures: List<Media>?,
    public val localRelationship: Relationship?,
    public val age: Int
)
