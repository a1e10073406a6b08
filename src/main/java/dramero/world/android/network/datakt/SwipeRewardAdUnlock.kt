/*
 * Carries an enabled flag and a profile count between Android components by packing them into a
 * Parcel, so writeToParcel and Creator.createFromParcel must handle the same two ints in the same
 * order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class SwipeRewardAdUnlock(
    var enabled: Boolean = true,
    var bundleProfiles: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean goes in as 1 or 0; on reading, any nonzero int counts as true.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(bundleProfiles)
    }

    class Creator : Parcelable.Creator<SwipeRewardAdUnlock> {
        override fun createFromParcel(parcel: Parcel): SwipeRewardAdUnlock {
            return SwipeRewardAdUnlock(
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SwipeRewardAdUnlock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SwipeRewardAdUnlock> = Creator()
    }
}
