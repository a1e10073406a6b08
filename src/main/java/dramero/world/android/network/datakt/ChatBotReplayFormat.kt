/*
 * Holds chat bot reply text styling (font size, hex color string, italic flag) and writes it into
 * an Android Parcel; CREATOR rebuilds instances through the Parcel constructor.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class ChatBotReplayFormat(
    var fontSize: Int = 16,
    var fontColor: String = "#adafb3",
    var italic: Boolean = true,
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; a null fontColor string makes
     * the !! throw.
     */
    constructor(parcel: Parcel) : this(
        fontSize = parcel.readInt(),
        fontColor = parcel.readString()!!,
        italic = parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fontSize)
        parcel.writeString(fontColor)
        // Italic is sent as 1 or 0, which the reader turns back into a Boolean.
        parcel.writeInt(if (italic) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ChatBotReplayFormat(fontSize=$fontSize, fontColor='$fontColor', italic=$italic)"
    }

    companion object CREATOR : Parcelable.Creator<ChatBotReplayFormat> {
        override fun createFromParcel(parcel: Parcel): ChatBotReplayFormat {
            return ChatBotReplayFormat(parcel)
        }

        override fun newArray(size: Int): Array<ChatBotReplayFormat?> {
            return arrayOfNulls(size)
        }
    }

}
