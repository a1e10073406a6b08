/*
 * Holds per-node timing settings for scenes and passes them between Android components as a
 * Parcelable. writeToParcel writes the seven Int fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or moving a field
 * means changing both in step. The constructor defaults apply only when an instance is built in
 * code, since every field is read from the parcel.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

class SceneCfg(
    var textNodeRate: Int = 198,
    var textNodeLatencyCeil: Int = 2000,
    var textNodeLatencyFloor: Int = 500,
    var voiceNodeRate: Int = 1,
    var voiceNodeLatencyCeil: Int = 3000,
    var voiceNodeLatencyFloor: Int = 500,
    var imageNodeLatency: Int = 1000,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel values carry no names, so swapping two writes here silently swaps those two values on
     * the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(textNodeRate)
        parcel.writeInt(textNodeLatencyCeil)
        parcel.writeInt(textNodeLatencyFloor)
        parcel.writeInt(voiceNodeRate)
        parcel.writeInt(voiceNodeLatencyCeil)
        parcel.writeInt(voiceNodeLatencyFloor)
        parcel.writeInt(imageNodeLatency)
    }

    override fun toString(): String = "SceneCfg(" +
        "textNodeRate=" + textNodeRate +
        ", textNodeLatencyCeil=" + textNodeLatencyCeil +
        ", textNodeLatencyFloor=" + textNodeLatencyFloor +
        ", voiceNodeRate=" + voiceNodeRate +
        ", voiceNodeLatencyCeil=" + voiceNodeLatencyCeil +
        ", voiceNodeLatencyFloor=" + voiceNodeLatencyFloor +
        ", imageNodeLatency=" + imageNodeLatency +
        ")"

    companion object CREATOR : Parcelable.Creator<SceneCfg> {
        override fun createFromParcel(parcel: Parcel): SceneCfg = SceneCfg(
            textNodeRate = parcel.readInt(),
            textNodeLatencyCeil = parcel.readInt(),
            textNodeLatencyFloor = parcel.readInt(),
            voiceNodeRate = parcel.readInt(),
            voiceNodeLatencyCeil = parcel.readInt(),
            voiceNodeLatencyFloor = parcel.readInt(),
            imageNodeLatency = parcel.readInt(),
        )

        /**
         * Parcel calls this for typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<SceneCfg?> = arrayOfNulls(size)
    }
}
