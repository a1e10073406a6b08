/*
 * Makes an OAuth type and enabled flag Parcelable, writing and reading both fields in one fixed
 * order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class OAuth(
    var OAuthType: String = "",
    var enabled: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(OAuthType)
        // Stored as 1 or 0; any nonzero int reads back as true.
        out.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OAuth> {
        override fun createFromParcel(parcel: Parcel): OAuth {
            // Reads the string, then the int, matching writeToParcel; a null string throws here.
            return OAuth(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OAuth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth> = Creator()
    }
}
