/*
 * Carries two word lists, exact and contains, that Moshi can parse from JSON and Android can pass
 * through a Parcel. writeToParcel and the Creator must agree on order: exact is written and read
 * first, then contains.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoulWords(
    val exact: List<String>,
    val contains: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(exact)
        parcel.writeStringList(contains)
    }

    class Creator : Parcelable.Creator<FoulWords> {
        override fun createFromParcel(parcel: Parcel): FoulWords {
            // The first list read becomes exact and the second becomes contains, matching the
            // write order.
            return FoulWords(parcel.createStringArrayList()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<FoulWords?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoulWords> = Creator()
    }
}
