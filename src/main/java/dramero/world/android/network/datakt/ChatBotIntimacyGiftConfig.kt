/*
 * Carries three optional diamond amounts and converts them to and from an Android Parcel.
 * writeToParcel writes each field as an int presence flag: 0 for null, or 1 followed by the long.
 * Creator.createFromParcel reads the flags and values back in that same field order.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class ChatBotIntimacyGiftConfig(
    var normalGiftDiamond: Long? = 0,
    var blockedGiftDiamond: Long? = 0,
    var resetGiftDiamond: Long? = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, normal 5, blocked null and reset 0 write int 1, long 5, int 0, int 1, long
        // 0.
        if (normalGiftDiamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(normalGiftDiamond!!)
        }

        if (blockedGiftDiamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(blockedGiftDiamond!!)
        }

        if (resetGiftDiamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(resetGiftDiamond!!)
        }
    }

    class Creator : Parcelable.Creator<ChatBotIntimacyGiftConfig> {
        override fun createFromParcel(parcel: Parcel): ChatBotIntimacyGiftConfig {
            // Named arguments are evaluated in the order written, so the reads go normal, blocked,
            // reset and match writeToParcel.
            return ChatBotIntimacyGiftConfig(
                normalGiftDiamond = if (parcel.readInt() == 0) null else parcel.readLong(),
                blockedGiftDiamond = if (parcel.readInt() == 0) null else parcel.readLong(),
                resetGiftDiamond = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChatBotIntimacyGiftConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatBotIntimacyGiftConfig> = Creator()
    }
}
