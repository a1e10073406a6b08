/*
 * Holds general settings read by Moshi and passes them between Android components as a Parcelable.
 * The parcel holds the ad limit, the product id, the currency count, then each Currency's own
 * data. The parcel constructor must read the fields in exactly this order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class GeneralCfg(
    var rewardAdLimitDaily: Int = 3,
    var defaultProductId: String = "",
    var currency: MutableList<Currency> = mutableListOf(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<Currency>().apply {
            // The count written first sets how many Currency entries follow; for example, 2 reads
            // two entries in sequence.
            repeat(parcel.readInt()) {
                add(Currency.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rewardAdLimitDaily)
        parcel.writeString(defaultProductId)
        parcel.writeInt(currency.size)

        currency.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralCfg> {
        override fun createFromParcel(parcel: Parcel): GeneralCfg {
            return GeneralCfg(parcel)
        }

        override fun newArray(size: Int): Array<GeneralCfg?> {
            return arrayOfNulls(size)
        }
    }
}
