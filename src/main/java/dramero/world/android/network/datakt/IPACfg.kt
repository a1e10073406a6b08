/*
 * Groups a GeneralCfg and a SwipeCfg and moves them through Android Parcels by handing each part
 * to that part's own parcel code.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class IPACfg(
        var general : GeneralCfg = GeneralCfg(),
        var swipe : SwipeCfg = SwipeCfg()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes general before swipe, and Creator reads them back in that same order, so changing the
     * order on only one side would misread the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        general.writeToParcel(out, flags)
        swipe.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPACfg> = Creator()
    }

    class Creator : Parcelable.Creator<IPACfg> {
        override fun createFromParcel(parcel: Parcel): IPACfg {
            return IPACfg(GeneralCfg.CREATOR.createFromParcel(parcel), SwipeCfg.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<IPACfg?> {
            return arrayOfNulls(size)
        }
    }
}
