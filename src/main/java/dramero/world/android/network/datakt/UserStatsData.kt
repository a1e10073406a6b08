/*
 * Carries a user's follower and following counts, both nullable, and parcels them between Android
 * components. The Moshi annotation asks for a JSON adapter to be generated for the class.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatsData(
    var followers: Long? = 0,
    var following: Long? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each count is written as a presence flag followed by the value, so followers null and
     * following 5 give 0, 1, 5. createFromParcel reads them back in the same order, and a 0 flag
     * means no long follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (followers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(followers!!)
        }
        if (following == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(following!!)
        }
    }

    class Creator : Parcelable.Creator<UserStatsData> {
        override fun createFromParcel(`in`: Parcel): UserStatsData {
            return UserStatsData((if (`in`.readInt() == 0)
                null
            else
                `in`.readLong()),
                if (`in`.readInt() == 0) null else `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserStatsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStatsData> = Creator()
    }

}
