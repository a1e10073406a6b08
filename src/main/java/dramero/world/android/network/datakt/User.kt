/*
 * Holds a user record whose fields are all mutable and defaulted, so an empty User() can be filled
 * field by field. clone builds such an empty User and copies each field, sending most nested
 * objects and list items through their own clone, copy, duplicate or deepCopy calls. crushMe reads
 * only the local relationship, and equality rests on a few identity fields.
 */
package dramero.world.android.network.datakt

import app.core.CollectionUtils
import dramero.world.android.network.data.Converter

data class User(
        var id: String = "",
        var name: String? = null,
        var description: String? = null,
        var gender: String? = null,
        var isMomento: Boolean = false,
        var location: Location? = null,
        var pictures: List<Media>? = null,
        var videos: List<Media>? = null,
        var age: Int = 0,
        var settings: Settings? = null,
        var profile: Profile? = null,
        var createdTime: String = "",
        var createdTimeC: Long = 0L,
        var status: List<String>? = null,
        var statusReason: StatusReason? = null,
        var quizSetting: Boolean = false,
        var verifications: Verifications? = null,
        var thirdPartyAuth: List<ThirdPartyAuthItem>? = null,
        var invitationCodes: List<InvitationCode>? = null,
        var localRelationship: Relationship? = Relationship(),
        var localNickName: Nickname? = Nickname(),
        var naturalOrder: Long? = null,
        var uType: String? = null,
        var specialCards: List<SpecialCard>? = null
) {

    /**
     * Recomputed from createdTime on every read, not cached.
     */
    val createdTimestamp: Double
        get() = Converter.apiTimeStringToDate(this.createdTime)

    fun clone(): User {
        val user = User()
        user.id = this.id
        user.name = this.name
        user.profile = this.profile?.clone()
        user.location = this.location?.duplicate()
        user.description = this.description
        user.age = this.age
        user.createdTime = this.createdTime
        user.createdTimeC = this.createdTimeC

        // mapList gives the clone its own lists, with items copied one by one.
        user.pictures = CollectionUtils.mapList(this.pictures) { it.copy() }
        user.videos = CollectionUtils.mapList(this.videos) { it.copy() }
        // Strings are immutable, so a new list holding the same strings is enough.
        user.status = CollectionUtils.mapList(this.status) { it }

        // Assigned as is, so the clone and the original share one StatusReason object.
        user.statusReason = this.statusReason
        user.settings = this.settings?.clone()
        user.gender = this.gender

        user.quizSetting = this.quizSetting
        user.verifications = this.verifications?.deepCopy()
        user.invitationCodes = CollectionUtils.mapList(this.invitationCodes) { it.clone() }
        user.thirdPartyAuth = CollectionUtils.mapList(this.thirdPartyAuth) { it.clone() }
        user.localRelationship = this.localRelationship?.deepCopy()
        // The constructor's fresh Relationship and Nickname defaults are overwritten here, so a
        // null in the original stays null in the clone.
        user.localNickName = this.localNickName?.copy()

        user.uType = this.uType
        user.isMomento = this.isMomento
        user.naturalOrder = this.naturalOrder
        user.specialCards = CollectionUtils.mapList(this.specialCards) { it.clone() }
        return user
    }

    /**
     * Example: state "matched" with status ["superLiked"] gives true; state "liked" with null
     * status, or a null relationship, gives false.
     */
    fun crushMe(): Boolean {
        val rel = localRelationship
        if (rel != null) {
            if (rel.state == "liked" || rel.state == "matched") {
                val status = rel.status
                if (status != null) {
                    return status.contains("superLiked")
                }
            }
            return false
        }
        return false
    }

    /**
     * Only id, name, uType, age and profile count; fields such as pictures or settings do not
     * affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as User

        if (id != other.id) return false
        if (name != other.name) return false
        if (uType != other.uType) return false
        if (age != other.age) return false
        if (profile != other.profile) return false
        return true
    }

    /**
     * Uses only fields that equals also compares, so equal users always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + age
        return result
    }
}
