/*
 * Holds a tag that is converted to and from JSON through the shared Moshi instance, and to and
 * from Android parcels through writeToParcel and CREATOR. The parcel layout is positional, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import app.core.MoshiProvider as MoshiHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayTag(

	@Json(name = "Name")
	var Name : String = "",

	@Json(name = "BackgroundColor")
	var BackgroundColor : String? = null,

	@Json(name = "Id")
	var Id : Long? = 0,

	var borderColor : String? = null,
	var textColor : String? = null
	): Parcelable
{
	override fun describeContents(): Int
	{
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int)
	{
		dest.apply {
			writeString(Name)
			writeString(BackgroundColor)
			// Id is written as a flag followed by the value: 1 and then the long, or only 0 when
			// Id is null. This keeps a null Id distinct from 0 after a parcel round trip.
			Id?.let { 
				writeInt(1)
				writeLong(it)
			} ?: writeInt(0)
			writeString(borderColor)
			writeString(textColor)
		}
	}
	
	override fun toString() = "PlayTag(Name=$Name, " +
		"BackgroundColor=$BackgroundColor, " +
		"Id=$Id, " +
		"borderColor=$borderColor, " +
		"textColor=$textColor)"
	

	fun toJson() : String = MoshiHolder.moshi.adapter(PlayTag::class.java).toJson(this)
	
	companion object
	{
		@JvmStatic
		fun fromJson(json: String?): PlayTag? =
			json?.let { MoshiHolder.moshi.adapter(PlayTag::class.java).fromJson(json) }
		
		
		@JvmField val CREATOR = object : Parcelable.Creator<PlayTag>
		{
			override fun createFromParcel(parcel: Parcel): PlayTag
			{
				return parcel.run {
					// Name is read with !!, which depends on writeToParcel having written the
					// non-null Name. The Int flag decides whether Id becomes null or the next
					// long.
					PlayTag(
						readString()!!,
						readString(),
						if (readInt() == 0) null else readLong(),
						readString(),
						readString()
					)
				}
			}

			override fun newArray(size: Int): Array<PlayTag?>
			{
				return arrayOfNulls(size)
			}
		}	
	}
}
