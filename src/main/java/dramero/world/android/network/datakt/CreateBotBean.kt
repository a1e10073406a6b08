package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

/**
 * One preset character offered when creating a character (UgcConfig.createBot), shown by
 * BotSelectAdapter with its avatar and title.
 */
class CreateBotBean(
    var avatarUrl: String? = "",
    var title: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CreateBotBean> {
        override fun createFromParcel(parcel: Parcel) = CreateBotBean(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<CreateBotBean?>(size)
    }
}
