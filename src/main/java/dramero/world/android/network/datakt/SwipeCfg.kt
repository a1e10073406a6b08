/*
 * Holds a parcelable swipe configuration: a daily limit, defaulting to 10, plus nested diamond and
 * reward-ad unlock settings. writeToParcel and createFromParcel handle these in one fixed order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class SwipeCfg(var dailyLimit:Int = 10,
               var diamondsUnlock: SwipeDiamandsUnlock = SwipeDiamandsUnlock(),
               var rewardAdUnlock: SwipeRewardAdUnlock = SwipeRewardAdUnlock()
                    ):Parcelable{

    companion object CREATOR : Parcelable.Creator<SwipeCfg> {
        override fun createFromParcel(parcel: Parcel): SwipeCfg {
            // Reads must mirror writeToParcel: the limit int comes first, then each nested object
            // reads its own fields from the same parcel.
            return SwipeCfg(parcel.readInt(), SwipeDiamandsUnlock.createFromParcel(parcel), SwipeRewardAdUnlock.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SwipeCfg?> {
            return arrayOfNulls<SwipeCfg>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dailyLimit)
        // Nested objects write straight into this parcel without tags, so this order is the only
        // thing that tells their fields apart.
        diamondsUnlock.writeToParcel(out, flags)
        rewardAdUnlock.writeToParcel(out, flags)
    }

}
