/*
 * Holds a parcelable pair of an enable flag and an int duration, defaulting to true and 2000.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class SwipeForbidDuration(
    var enable:Boolean = true,
    var duration:Int = 2000
):Parcelable{
    override fun toString(): String {
        return "SwipeForBidDuration(enable=$enable, duration=$duration)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written first, then the duration, and createFromParcel reads them back in
        // that order.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(duration)
    }

    companion object CREATOR :Parcelable.Creator<SwipeForbidDuration>{
        override fun createFromParcel(parcel: Parcel): SwipeForbidDuration {
            // Kotlin evaluates arguments left to right, so the flag int is read before the
            // duration, and any nonzero flag int gives true.
            return SwipeForbidDuration(parcel.readInt()!=0,parcel.readInt())
        }
        override fun newArray(size: Int): Array<SwipeForbidDuration?> {
            return arrayOfNulls<SwipeForbidDuration>(size)
        }
    }

}
