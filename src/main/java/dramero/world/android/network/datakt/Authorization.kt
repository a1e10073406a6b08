/*
 * Holds an auth type and an on/off flag, made Parcelable by hand so it can be passed in Android
 * intents or bundles; Creator rebuilds it by reading the fields in the same order writeToParcel
 * writes them.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class Authorization(
    var authType: String = "",
    var enabled: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authType)
        // The Boolean is written as an int, 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Authorization> = Creator()
    }

    class Creator : Parcelable.Creator<Authorization> {
        override fun createFromParcel(parcel: Parcel): Authorization {
            return Authorization(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Authorization?> {
            return arrayOfNulls(size)
        }
    }
}
