/*
 * Wraps one flag, characterTextAudit, which defaults to true, and parcels it as a single int.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class UgcConfigCustomCharacter(
    var characterTextAudit: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go as ints: true writes 1 and false writes 0, and createFromParcel maps any
        // non-zero int back to true.
        parcel.writeInt(if(characterTextAudit) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UgcConfigCustomCharacter> {
        override fun createFromParcel(parcel: Parcel): UgcConfigCustomCharacter {
            return UgcConfigCustomCharacter(parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<UgcConfigCustomCharacter?> {
            return arrayOfNulls(size)
        }
    }
}
