/*
 * A pair of strings, desc and next, passed between Android components as a Parcelable. The parcel
 * holds the two strings in order, and createFromParcel reads both with !!, so both are expected to
 * have been written non-null.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PlotNodeInfo(

	var desc : String = "",
	var next : String = ""

) : Parcelable
{
	
	
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.run {
			writeString(desc)
			writeString(next)
		}
	}

	override fun toString() = "PlotNodeInfo(" +
							 "desc=$desc, " +
							 "next=$next)"



	companion object
	{
		@JvmField val CREATOR = object : Parcelable.Creator<PlotNodeInfo>
		{
			override fun createFromParcel(parcel: Parcel) = parcel.run {
				PlotNodeInfo(readString()!!,
							 readString()!!
				)
			}

			override fun newArray(size: Int): Array<PlotNodeInfo?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
