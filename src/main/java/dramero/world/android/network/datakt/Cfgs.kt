/*
 * Wraps an optional Meta and an optional CfgsData so the pair can pass through an Android Parcel.
 * writeToParcel writes a 0 or 1 presence flag for each field and, when the flag is 1, that field's
 * own parcel data. Creator.createFromParcel reads back in the same order, so the two methods must
 * change together.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class Cfgs(var meta: Meta? = null, var data: CfgsData? = null) : Parcelable
{
    override fun toString(): String
    {
        return StringBuilder("Cfgs(meta=").append(meta).append(", data=")
            .append(data).append(')').toString()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(output: Parcel, ups: Int)
    {
        if (meta == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            meta!!.writeToParcel(output, ups)
        }

        if (data == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            data!!.writeToParcel(output, ups)
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // framework looks for it.
        @JvmField val CREATOR: Parcelable.Creator<Cfgs> = Creator()
    }

    class Creator : Parcelable.Creator<Cfgs>
    {
        override fun createFromParcel(input: Parcel): Cfgs
        {
            // Arguments are evaluated left to right, so the meta flag and body are read before the
            // data flag, matching the write order.
            return Cfgs(
                if (input.readInt() == 0)
                    null
                else
                    Meta.CREATOR.createFromParcel(input), if (input.readInt() == 0)
                    null
                else
                    CfgsData.CREATOR.createFromParcel(input)
            )
        }

        override fun newArray(size: Int): Array<Cfgs?> = arrayOfNulls(size)
    }
}
