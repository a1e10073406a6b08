/*
 * Visitor settings that can travel in an Android Parcel; writeToParcel and Creator must keep the
 * same field order, because the three ints are read back by position.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class VisitorCfg(
    var enable: Boolean = true,
    var matchLimit: Int = 3,
    var messageLimit: Int = 10
): Parcelable {
    override fun toString(): String {
        return "VisitorCfg(enable=$enable, matchLimit=$matchLimit, messageLimit=$messageLimit)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // enable is written as the int 1 or 0.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(matchLimit)
        out.writeInt(messageLimit)
    }

    class Creator: Parcelable.Creator<VisitorCfg> {
        override fun createFromParcel(`in`: Parcel): VisitorCfg {
            // Any nonzero int reads back as true, so the 1 written for true restores enable =
            // true.
            val enable = `in`.readInt() != 0
            val matchLimit = `in`.readInt()
            val messageLimit = `in`.readInt()
            return VisitorCfg(enable, matchLimit, messageLimit)
        }

        override fun newArray(size: Int): Array<VisitorCfg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitorCfg> = Creator()
    }
}
