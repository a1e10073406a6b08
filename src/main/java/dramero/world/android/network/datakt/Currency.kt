/*
 * Carries a currency code and a country code as a Parcelable, writing both strings and reading
 * them back in the same order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class Currency(
        var currencyCode: String = "",
        var countryCode: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<Currency> {

        /**
         * The !! assertions throw NullPointerException if either string in the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel) = Currency(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Currency>(size)
    }
}
