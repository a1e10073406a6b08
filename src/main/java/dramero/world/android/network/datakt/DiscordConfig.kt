/*
 * Carries whether the Discord link is enabled and which URL it opens. It can be passed between
 * Android components through a Parcel.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class DiscordConfig(
    var discordEnabled: Boolean = false,
    var discordChannelURL: String = "https://community.example/invite"
) : Parcelable {
    override fun toString(): String {
        return "DiscordConfig(discordEnabled=$discordEnabled, discordChannelURL='$discordChannelURL')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields must be written in the same order createFromParcel reads them; the flag is stored
        // as 1 or 0.
        parcel.writeInt(if (discordEnabled) 1 else 0)
        parcel.writeString(discordChannelURL)
    }

    companion object CREATOR : Parcelable.Creator<DiscordConfig> {
        override fun createFromParcel(parcel: Parcel): DiscordConfig {
            // If the string read back is null, the non-null assertion throws, since the URL cannot
            // be null.
            return DiscordConfig(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiscordConfig?> {
            return arrayOfNulls(size)
        }
    }
}
