/*
 * Holds one chat message record: a non-null id, status and foul-word flag, plus nullable fields
 * for content, participants, media, location, burn settings and read state. toString, hashCode and
 * equals are written out by hand, and each covers all 23 constructor properties in declaration
 * order, so two messages are equal only when every field matches. The is-helpers classify a
 * message by its contentType string or by its burn settings.
 */
package dramero.world.android.network.datakt

data class Message(
    var id: String = "",
    var createdTime: String? = null,
    var contentType: String? = null,
    var owner: IdTypeBean? = null,
    var otherUser: IdTypeBean? = null,
    var accessory: IdTypeBean? = null,
    var value: String? = null,
    var media: List<Media>? = null,
    var location: MessageLocation? = null,
    var recalled: Boolean? = null,
    var settings: Burn? = null,
    var states: List<BurnState>? = null,
    var cid: String? = null,
    var createdTimeC: Long? = null,
    var status: MessageStatus = MessageStatus.normal,
    var mFakeId: String? = null,
    var read: Boolean? = null,
    var otherRead: Boolean? = null,
    var played: Boolean? = null,
    var sticker: String? = null,
    var foulWordsChecked: Boolean? = null,
    var isFoulWords: Boolean = false,
    var localTime: Long? = null
) {

    /**
     * Prints every property in declaration order; nested objects and lists use their own toString,
     * and null values print as null.
     */
    override fun toString(): String {
        return StringBuilder("Message(id=").append(id).append(", createdTime=").append(createdTime).append(", contentType=").append(contentType).append(", owner=").append(owner).append(", otherUser=").append(otherUser).append(", accessory=").append(accessory).append(", value=").append(value).append(", media=").append(media).append(", location=").append(location).append(", recalled=").append(recalled).append(", settings=").append(settings).append(", states=").append(states).append(", cid=").append(cid).append(", createdTimeC=").append(createdTimeC).append(", status=").append(status).append(", mFakeId=").append(mFakeId).append(", read=").append(read).append(", otherRead=").append(otherRead).append(", played=").append(played).append(", sticker=").append(sticker).append(", foulWordsChecked=").append(foulWordsChecked).append(", isFoulWords=").append(isFoulWords).append(", localTime=").append(localTime).append(')').toString()
    }

    /**
     * Folds each field into a running total by adding that field's hash and then multiplying by
     * 31; null fields add 0 and isFoulWords adds 1 or 0. The last field, localTime, is added
     * without a final multiply. For example, with id hashing to 2 and createdTime to 3, the first
     * two steps give 2*31=62, then (62+3)*31=2015. All properties are mutable vars, so changing
     * one after a Message is used as a HashMap key or HashSet element leaves it filed under its
     * old hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (result + (createdTime?.hashCode() ?: 0)) * 31
        result = (result + (contentType?.hashCode() ?: 0)) * 31
        result = (result + (owner?.hashCode() ?: 0)) * 31
        result = (result + (otherUser?.hashCode() ?: 0)) * 31
        result = (result + (accessory?.hashCode() ?: 0)) * 31
        result = (result + (value?.hashCode() ?: 0)) * 31
        result = (result + (media?.hashCode() ?: 0)) * 31
        result = (result + (location?.hashCode() ?: 0)) * 31
        result = (result + (recalled?.hashCode() ?: 0)) * 31
        result = (result + (settings?.hashCode() ?: 0)) * 31
        result = (result + (states?.hashCode() ?: 0)) * 31
        result = (result + (cid?.hashCode() ?: 0)) * 31
        result = (result + (createdTimeC?.hashCode() ?: 0)) * 31
        // status is non-null, so it is hashed directly with no 0 fallback.
        result = (result + status.hashCode()) * 31
        result = (result + (mFakeId?.hashCode() ?: 0)) * 31
        result = (result + (read?.hashCode() ?: 0)) * 31
        result = (result + (otherRead?.hashCode() ?: 0)) * 31
        result = (result + (played?.hashCode() ?: 0)) * 31
        result = (result + (sticker?.hashCode() ?: 0)) * 31
        result = (result + (foulWordsChecked?.hashCode() ?: 0)) * 31
        result = (result + (if (isFoulWords) 1 else 0)) * 31
        return result + (localTime?.hashCode() ?: 0)
    }

    /**
     * Compares field by field with ==, which handles null and uses each nested type's equals, and
     * returns false at the first difference. It checks the same fields as hashCode, so equal
     * messages always hash equally.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Message) {
            return false
        }
        val message = obj
        if (id != message.id) {
            return false
        }
        if (createdTime != message.createdTime) {
            return false
        }
        if (contentType != message.contentType) {
            return false
        }
        if (owner != message.owner) {
            return false
        }
        if (otherUser != message.otherUser) {
            return false
        }
        if (accessory != message.accessory) {
            return false
        }
        if (value != message.value) {
            return false
        }
        // List equality is ordered and element-wise, so the same media items in a different order
        // make two messages unequal.
        if (media != message.media) {
            return false
        }
        if (location != message.location) {
            return false
        }
        if (recalled != message.recalled) {
            return false
        }
        if (settings != message.settings) {
            return false
        }
        if (states != message.states) {
            return false
        }
        if (cid != message.cid) {
            return false
        }
        if (createdTimeC != message.createdTimeC) {
            return false
        }
        if (status != message.status) {
            return false
        }
        if (mFakeId != message.mFakeId) {
            return false
        }
        if (read != message.read) {
            return false
        }
        if (otherRead != message.otherRead) {
            return false
        }
        if (played != message.played) {
            return false
        }
        if (sticker != message.sticker) {
            return false
        }
        if (foulWordsChecked != message.foulWordsChecked) {
            return false
        }
        if (isFoulWords != message.isFoulWords) {
            return false
        }
        return localTime == message.localTime
    }

    /**
     * The three content-type checks are exact, case-sensitive string matches, and a null
     * contentType makes each of them return false.
     */
    fun isAudio(): Boolean {
        return contentType == "audio"
    }

    fun isPicture(): Boolean {
        return contentType == "image"
    }

    /**
     * Returns false when settings is null, so callers get a plain Boolean rather than a null.
     */
    fun isSettingsBurn(): Boolean {
        return settings?.burn ?: false
    }

    fun isVideo(): Boolean {
        return contentType == "video"
    }

    /**
     * TYPE is a compile-time constant reachable as Message.TYPE without an instance.
     */
    companion object {
        const val TYPE = "message"
    }
}
