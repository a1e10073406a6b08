/*
 * Holds a creator's profile fields and passes them between Android components as a Parcelable.
 * writeToParcel writes the six strings in declaration order, then a 0/1 marker, then the optional
 * nested stats. CREATOR.createFromParcel reads them back in exactly that order, so the two methods
 * must change together. Equality and hashing cover all seven fields.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class CreatorData(
    var userId: String? = "",
    var publicId: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var status: String? = CreatorStatus.DEFAULT.value,
    var relationship: String? = "",
    var userStats: UserStatsData? = null
): Parcelable {

    override fun toString() = "CreatorData(userId=$userId, publicId=$publicId, nickname=$nickname, avatar=$avatar, status=$status, relationship=$relationship, userStats=$userStats)"

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatorData) return false
        return userId == other.userId &&
               publicId == other.publicId &&
               nickname == other.nickname &&
               avatar == other.avatar &&
               status == other.status &&
               relationship == other.relationship &&
               userStats == other.userStats
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so null fields do not throw
        // here.
        var result = userId.hashCode()
        result = 31 * result + publicId.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + relationship.hashCode()
        result = 31 * result + userStats.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(publicId)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeString(status)
        out.writeString(relationship)

        // Copying the mutable property into a local value lets the compiler smart-cast it to
        // non-null in the else branch.
        val transient = userStats
        // A marker of 0 means no stats follow; the reader checks this int before it tries to read
        // a nested object.
        if (transient == null) out.writeInt(0)
        else {
            out.writeInt(1)
            transient.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreatorData> {

        override fun createFromParcel(parcel: Parcel): CreatorData {
            // Arguments are read by position in writeToParcel's order; a marker of 0 yields null
            // stats, and any other value reads UserStatsData from the same parcel.
            return CreatorData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserStatsData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreatorData?> {
            return arrayOfNulls(size)
        }
    }
}
