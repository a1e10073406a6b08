/*
 * Holds bot entries, image styles, a custom-character setting and two report-reason lists, and
 * copies them through an Android Parcel by hand. createFromParcel must read in exactly
 * writeToParcel's order, since the parcel keeps no field names and a mismatch shifts every later
 * read.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UgcConfig(
    var createBot: List<CreateBotBean> = mutableListOf(),
    var imageStyle: List<UgcStyleInfo> = mutableListOf(),
    var customCharacter: UgcConfigCustomCharacter = UgcConfigCustomCharacter(),
    var presetReportReasons: List<String> = mutableListOf(),
    var presetUserReportReasons: List<String> = mutableListOf(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Lists are written as a count followed by each element's own parcel data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(createBot.size)
        createBot.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(imageStyle.size)
        imageStyle.forEach { it.writeToParcel(parcel, flags) }
        // The nested setting writes one int with no count or presence marker.
        customCharacter.writeToParcel(parcel, flags)
        parcel.writeStringList(presetReportReasons)
        parcel.writeStringList(presetUserReportReasons)
    }

    companion object CREATOR : Parcelable.Creator<UgcConfig> {
        override fun createFromParcel(parcel: Parcel): UgcConfig {
            val createBotCount = parcel.readInt()
            val createBot = ArrayList<CreateBotBean>(createBotCount).apply {
                // Each element reads its own fields from the shared position, so a count of 2
                // means two back-to-back reads in write order.
                List(createBotCount) { CreateBotBean.CREATOR.createFromParcel(parcel) }.forEach { add(it) }
            }
            val imageStyleCount = parcel.readInt()
            val imageStyle = ArrayList<UgcStyleInfo>(imageStyleCount).apply {
                List(imageStyleCount) { parcelableCreator<UgcStyleInfo>().createFromParcel(parcel) }.forEach { add(it) }
            }
            return UgcConfig(
                createBot,
                imageStyle,
                UgcConfigCustomCharacter.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<UgcConfig?> {
            return arrayOfNulls(size)
        }
    }
}
