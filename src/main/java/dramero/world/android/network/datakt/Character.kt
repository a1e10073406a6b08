/*
 * Turns a character record into JSON and back, and into an Android Parcel and back. JSON goes
 * through a Moshi adapter taken from the shared codec provider. Parcel encoding is written by
 * hand: writeToParcel writes each field in a fixed order, and Creator.createFromParcel reads them
 * back in that same order. Because no field names are stored, adding, removing or reordering a
 * field in one of the two methods without the other shifts every later read onto the wrong data.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import app.core.MoshiProvider as JsonCodec
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.io.IOException

/**
 * Moshi's code generator builds the adapter that toJson and fromJson look up by class.
 */
@JsonClass(generateAdapter = true)
data class Character(
    var id: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var avatarSmall: String? = "",
    var age: Int = 0,
    var job: String? = "",
    var playId: String? = "",
    var chatBotId: String? = "",
    var type: String? = null,
    var chatBotEnabled: Boolean = false,
    var playTags: List<PlayTag>? = null,
    var description: String = "",
    var classId: Int? = null,
    var createdTime: Long = 0,
    var updatedTime: Long = 0,
    var characterStats: CharacterStatsData? = null,
    var likedByMe: Boolean? = false,
    var creator: CreatorData? = null,
    var publicId: String? = "",
    var introPrompt: String? = "",
    var greetingPrompt: String? = "",
    var gender: String? = "",
    var matched: Boolean = false,
    var status: String? = "",
    var auditStatus: String = "",
    var userId: String = ""
) : Parcelable {
    /** A character that a user made (it has a creator). */
    val isUgc: Boolean
        get() = creator != null

    /**
     * Fields left null are omitted from the output, since Moshi skips nulls by default.
     */
    fun toJson(): String {
        return JsonCodec.moshi.adapter(Character::class.java).toJson(this)
    }

    /**
     * Each read here must mirror one write in writeToParcel, position by position, including the
     * presence flags.
     */
    class Creator : Parcelable.Creator<Character> {
        override fun createFromParcel(parcel: Parcel): Character {
            // Only description, auditStatus and userId use !!, because their properties are
            // non-null and always written. If a parcel holds null for them, reading fails with a
            // NullPointerException.
            return Character(
                id = parcel.readString(),
                nickname = parcel.readString(),
                avatar = parcel.readString(),
                avatarSmall = parcel.readString(),
                age = parcel.readInt(),
                job = parcel.readString(),
                playId = parcel.readString(),
                chatBotId = parcel.readString(),
                type = parcel.readString(),
                chatBotEnabled = parcel.readInt() != 0,
                playTags = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The element count is read only after a presence flag of 1. Then that many
                    // tags are decoded in a row with PlayTag's CREATOR.
                    val size = parcel.readInt()
                    ArrayList<PlayTag>(size).also { tags ->
                        repeat(size) {
                            tags.add(PlayTag.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                description = parcel.readString()!!,
                classId = if (parcel.readInt() == 0) null else parcel.readInt(),
                createdTime = parcel.readLong(),
                updatedTime = parcel.readLong(),
                characterStats = if (parcel.readInt() == 0) null else parcelableCreator<CharacterStatsData>().createFromParcel(parcel),
                likedByMe = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                creator = if (parcel.readInt() == 0) null else CreatorData.CREATOR.createFromParcel(parcel),
                publicId = parcel.readString(),
                introPrompt = parcel.readString(),
                greetingPrompt = parcel.readString(),
                gender = parcel.readString(),
                matched = parcel.readInt() != 0,
                status = parcel.readString(),
                auditStatus = parcel.readString()!!,
                userId = parcel.readString()!!
            )
        }

        /**
         * Android calls this to allocate arrays when it unparcels a collection of characters.
         */
        override fun newArray(size: Int): Array<Character?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Character> = Creator()

        /**
         * A null argument gives null without touching the adapter. Malformed JSON makes Moshi
         * throw IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): Character? {
            return json?.let { JsonCodec.moshi.adapter(Character::class.java).fromJson(it) }
        }
    }

    /**
     * Zero means no file descriptors are held in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(avatarSmall)
        dest.writeInt(age)
        dest.writeString(job)
        dest.writeString(playId)
        dest.writeString(chatBotId)
        dest.writeString(type)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (chatBotEnabled) 1 else 0)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (playTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two tags write 1, then 2, then each tag's own fields.
            dest.writeInt(playTags!!.size)
            playTags!!.forEach { tag ->
                tag.writeToParcel(dest, flags)
            }
        }
        dest.writeString(description)
        if (classId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classId!!)
        }
        dest.writeLong(createdTime)
        dest.writeLong(updatedTime)
        if (characterStats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            characterStats!!.writeToParcel(dest, flags)
        }
        // likedByMe takes two ints when set: false writes 1 then 0, and null writes only 0. This
        // keeps null distinct from false.
        if (likedByMe == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (likedByMe!!) 1 else 0)
        }
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creator!!.writeToParcel(dest, flags)
        }
        dest.writeString(publicId)
        dest.writeString(introPrompt)
        dest.writeString(greetingPrompt)
        dest.writeString(gender)
        dest.writeInt(if (matched) 1 else 0)
        dest.writeString(status)
        dest.writeString(auditStatus)
        // userId is the last field, so the reader's final readString must match it.
        dest.writeString(userId)
    }
}
