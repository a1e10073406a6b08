/*
 * Holds parcelable settings for unlocking swipes with diamonds: an enabled flag plus
 * bundleDiamonds and bundleProfiles counts, defaulting to true, 8 and 3.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class SwipeDiamandsUnlock(
    var enabled:Boolean = true,
        var bundleDiamonds:Int = 8,
        var bundleProfiles:Int = 3
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwipeDiamandsUnlock> {
        override fun createFromParcel(parcel: Parcel): SwipeDiamandsUnlock {
            // Reads three ints in the order they were written, and enabled comes back true for any
            // nonzero int, so 1 gives true and 0 gives false.
            return SwipeDiamandsUnlock(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SwipeDiamandsUnlock?> {
            return arrayOfNulls<SwipeDiamandsUnlock>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as the int 1 or 0, which matches the nonzero check on read.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(bundleDiamonds)
        out.writeInt(bundleProfiles)
    }
}
