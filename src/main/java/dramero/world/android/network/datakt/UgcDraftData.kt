/*
 * Holds one in-progress user-made draft as a mutable record that travels both as JSON and through
 * Android Parcels. toJson and fromJson use the shared Moshi instance, while writeToParcel and
 * CREATOR handle the fields as a fixed sequence that must match on both sides. Each prompt or name
 * field is paired with a status string that defaults to "NONE", and equals and hashCode are
 * written out by hand.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.core.MoshiProvider as JsonMapper

@JsonClass(generateAdapter = true)
data class UgcDraftData(
    @Transient
    var id: Long = System.currentTimeMillis(),
    var taskId: String? = null,
    var taskPrompt: String? = "",

    var gender: String? = null,

    var imagePrompt: String? = null,
    var imagePromptStatus: String = "NONE",

    var referenceImage: String? = null,
    var imageStyle: String? = "",
    var referenceFace: Boolean = true,
    var referencePose: Boolean = false,

    var avatarSmall: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var nameStatus: String = "NONE",

    var systemPrompt: String? = null,
    var systemPromptStatus: String = "NONE",

    var introPrompt: String? = null,
    var introPromptStatus: String = "NONE",

    var greetingPrompt: String? = null,
    var greetingPromptStatus: String = "NONE",

    var accessMode : String? = null,

    var job: String? = null,
    var jobStatus: String = "NONE",

    var playTags: List<PlayTag>? = null,

    // The current configuration step.
    var step: String? = null,

    ) : Parcelable {
    /**
     * The output omits id, so this string alone cannot restore the draft's identity.
     */
    fun toJson(): String {
        return JsonMapper.moshi.adapter(UgcDraftData::class.java).toJson(this);
    }

    // id and imagePromptStatus take part in equality but are left out of the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so only another UgcDraftData can be equal.
        if (UgcDraftData::class.java != other?.javaClass) return false
        other as UgcDraftData
        if (id != other.id) return false
        if (taskId != other.taskId) return false
        if (taskPrompt != other.taskPrompt) return false
        if (gender != other.gender) return false
        if (imagePrompt != other.imagePrompt) return false
        if (imagePromptStatus != other.imagePromptStatus) return false
        if (referenceImage != other.referenceImage) return false
        if (imageStyle != other.imageStyle) return false
        if (referenceFace != other.referenceFace) return false
        if (referencePose != other.referencePose) return false
        if (avatarSmall != other.avatarSmall) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (nameStatus != other.nameStatus) return false
        if (systemPrompt != other.systemPrompt) return false
        if (systemPromptStatus != other.systemPromptStatus) return false
        if (introPrompt != other.introPrompt) return false
        if (introPromptStatus != other.introPromptStatus) return false
        if (greetingPrompt != other.greetingPrompt) return false
        if (greetingPromptStatus != other.greetingPromptStatus) return false
        if (accessMode != other.accessMode) return false
        if (job != other.job) return false
        if (jobStatus != other.jobStatus) return false
        // List equality holds when both are null, or when both have the same size and equal
        // elements in order, which depends on PlayTag's own equals.
        if (playTags != other.playTags) return false
        return step == other.step
    }

    /**
     * Folds the fields with the usual 31 multiplier, counting null as 0. It reads a subset of what
     * equals compares, so equal drafts still hash alike. Every field is a var, so a draft stored
     * in a hash-based collection must not be changed while it is there.
     */
    override fun hashCode(): Int {
        var result = taskId?.hashCode() ?: 0
        result = 31 * result + (taskPrompt?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (imagePrompt?.hashCode() ?: 0)
        result = 31 * result + (referenceImage?.hashCode() ?: 0)
        result = 31 * result + (imageStyle?.hashCode() ?: 0)
        result = 31 * result + referenceFace.hashCode()
        result = 31 * result + referencePose.hashCode()
        result = 31 * result + (avatarSmall?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + nameStatus.hashCode()
        result = 31 * result + (systemPrompt?.hashCode() ?: 0)
        result = 31 * result + systemPromptStatus.hashCode()
        result = 31 * result + (introPrompt?.hashCode() ?: 0)
        result = 31 * result + introPromptStatus.hashCode()
        result = 31 * result + (greetingPrompt?.hashCode() ?: 0)
        result = 31 * result + greetingPromptStatus.hashCode()
        result = 31 * result + (accessMode?.hashCode() ?: 0)
        result = 31 * result + (job?.hashCode() ?: 0)
        result = 31 * result + jobStatus.hashCode()
        result = 31 * result + (playTags?.hashCode() ?: 0)
        result = 31 * result + (step?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Null input returns null without calling Moshi. Otherwise the adapter parses the string,
         * returning null for a JSON null literal and throwing on malformed input.
         */
        fun fromJson(jsonString: String?): UgcDraftData? =
                jsonString?.let { JsonMapper.moshi.adapter(UgcDraftData::class.java).fromJson(it) };

        @JvmField
        val CREATOR: Parcelable.Creator<UgcDraftData> = object : Parcelable.Creator<UgcDraftData> {
            // Reads happen in exactly the order writeToParcel writes. A field added or moved on
            // one side must change on the other, or every later read takes the wrong data. The !!
            // reads hold because the status strings are non-null when written.
            override fun createFromParcel(parcel: Parcel) = UgcDraftData(
                id = parcel.readLong(),
                taskId = parcel.readString(),
                taskPrompt = parcel.readString(),
                gender = parcel.readString(),
                imagePrompt = parcel.readString(),
                imagePromptStatus = parcel.readString()!!,
                referenceImage = parcel.readString(),
                imageStyle = parcel.readString(),
                referenceFace = parcel.readInt() != 0,
                referencePose = parcel.readInt() != 0,
                avatarSmall = parcel.readString(),
                avatar = parcel.readString(),
                nickname = parcel.readString(),
                nameStatus = parcel.readString()!!,
                systemPrompt = parcel.readString(),
                systemPromptStatus = parcel.readString()!!,
                introPrompt = parcel.readString(),
                introPromptStatus = parcel.readString()!!,
                greetingPrompt = parcel.readString(),
                greetingPromptStatus = parcel.readString()!!,
                accessMode = parcel.readString(),
                job = parcel.readString(),
                jobStatus = parcel.readString()!!,
                // a leading 0 marks a null list, otherwise the size and the items follow
                playTags = if (parcel.readInt() != 0) {
                    // with binds the stored size as this, so it sets the list capacity and,
                    // through this@with, the repeat count. For example, two tags written as 1, 2,
                    // tag, tag come back as a two-item list, and an empty list written as 1, 0
                    // comes back empty, not null.
                    with(parcel.readInt()) {
                        ArrayList<PlayTag>(this).apply { repeat(this@with) { add(PlayTag.CREATOR.createFromParcel(parcel)) } }
                    }
                } else {
                    null
                },
                step = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<UgcDraftData>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike JSON, the id is written here, so a parcelled draft keeps its identity and stays
        // equal to the original.
        out.writeLong(id)
        out.writeString(taskId)
        out.writeString(taskPrompt)
        out.writeString(gender)
        out.writeString(imagePrompt)
        out.writeString(imagePromptStatus)
        out.writeString(referenceImage)
        out.writeString(imageStyle)
        // A boolean becomes 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (referenceFace) 1 else 0)
        out.writeInt(if (referencePose) 1 else 0)
        out.writeString(avatarSmall)
        out.writeString(avatar)
        out.writeString(nickname)
        out.writeString(nameStatus)
        out.writeString(systemPrompt)
        out.writeString(systemPromptStatus)
        out.writeString(introPrompt)
        out.writeString(introPromptStatus)
        out.writeString(greetingPrompt)
        out.writeString(greetingPromptStatus)
        out.writeString(accessMode)
        out.writeString(job)
        out.writeString(jobStatus)

        // A local copy lets the null check smart-cast, which the var property would not allow.
        val list = playTags
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            // Each tag writes itself with the same flags, and PlayTag.CREATOR must read back
            // exactly these values.
            list.forEach { it.writeToParcel(out, flags) }
        }

        out.writeString(step)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0
}
