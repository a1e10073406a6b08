/*
 * A plot payload made of an optional description, a list of PlotNodeInfo nodes and a url, all
 * parcelled in one block.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PlotPayload(
	var desc     : String? = "",
	var nodeInfo : List<PlotNodeInfo> = mutableListOf(),
	var url      : String = "") : android.os.Parcelable
{
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		
		dest.apply {
			writeString(desc)
			
			// The list is written as its size followed by each node's own fields, with no marker
			// between nodes. The reader must therefore consume exactly that many nodes before it
			// reads url.
			nodeInfo.let { 
				writeInt(it.size)
				it.forEach { e ->
					e.writeToParcel(this, flags)
				}
			}
			
			writeString(url)
		}
		
	}

	override fun toString() = "PlotPayload(" +
							 "desc=$desc, " +
							 "nodeInfo=$nodeInfo, " +
							 "url=$url)"

	companion object
	{
		@JvmField val CREATOR = object : Parcelable.Creator<PlotPayload>
		{
			override fun createFromParcel(parcel: Parcel) = parcel.run {
				PlotPayload(
					readString(),
					(0 until readInt()).map { PlotNodeInfo.CREATOR.createFromParcel(this) }.toMutableList(),
					readString()!!
				)
			}
			
			override fun newArray(size: Int): Array<PlotPayload?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
