/*
 * Carries an optional code and a message, and flattens them into an Android Parcel and back.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class Meta (
    var code: Int? = null,
    var message: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag tells whether a code follows
        val code = this.code
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(code)
        }
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        /**
         * Arguments are read left to right, in the order writeToParcel wrote them: a code of 5 was
         * written as 1 then 5, while a null code wrote only 0.
         */
        override fun createFromParcel(parcel: Parcel) = Meta(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Meta?>(size)
    }

}
