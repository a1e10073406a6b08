/*
 * Holds one operation's id, prompt, long description and play tags, and moves it to JSON through
 * eo2 and across Android Parcels. The Parcel write and the Creator's read must keep the same
 * order: three strings, then a 0/1 null flag for the tag list, then its size and each PlayTag in
 * turn.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.core.MoshiProvider as eo2
import com.squareup.moshi.JsonClass as fw1

@fw1(generateAdapter = true)
data class OperationInfo(
    var operationId: String? = null,
    var prompt: String? = "",
    var longDescription: String? = null,
    var playTags:List<PlayTag>? = null
) : Parcelable {

    fun toJson(): String = eo2.adapter(OperationInfo::class.java).toJson(this)
    /**
     * True when either prompt or longDescription is null or empty; operationId and playTags are
     * not checked.
     */
    fun isEmpty() = TextUtils.isEmpty(prompt) || TextUtils.isEmpty(longDescription)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operationId)
        parcel.writeString(prompt)
        parcel.writeString(longDescription)
        // A 0 marks a null list, and a 1 is followed by the count, so an empty list reads back as
        // empty rather than null.
        if (playTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(playTags!!.size)
            playTags!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OperationInfo> {
        override fun createFromParcel(parcel: Parcel): OperationInfo {
            return OperationInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<PlayTag>(size).apply {
                        repeat(size) {
                            add(PlayTag.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OperationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationInfo> = Creator()
    }
}
