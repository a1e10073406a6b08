/*
 * Holds one chat plot node and makes it Parcelable. The secondary constructor rebuilds an instance
 * by reading fields in exactly the order writeToParcel writes them, so any field change must be
 * made in both places. The nested payload is written inline, right after a presence flag, and the
 * node type is stored as its enum name.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class ChatPlotDetailData(
    var id: String? = "",
    var authorUrl: String? = "",
    var sceneUrl: String? = "",
    var type: String = "",
    var token: String = "",
    var payload: PlotPayload? = PlotPayload(),
    var plotId: String? = "",
    var playId: String? = "",
    var parentToken: String? = "",
    var avatar: String = "",
    var avatarSmall: String = "",
    var userName: String = "",
    var plotNodeType: PlotNodeType = PlotNodeType.TextPlot,
    var roleId: String? = ""
) : Parcelable {
  /**
   * The type, token, avatar, avatarSmall, userName and plotNodeType slots use !!, so a null string
   * read there throws instead of producing a default.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()!!,
      parcel.readString()!!,
      if (parcel.readInt()==0) null else PlotPayload.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      PlotNodeType.valueOf(parcel.readString()!!),
      parcel.readString()
  )

  override fun writeToParcel(parcel : Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(authorUrl)
    parcel.writeString(sceneUrl)
    parcel.writeString(type)
    parcel.writeString(token)
    // Writes 0 for a null payload, or 1 followed by the payload's own fields; the constructor
    // checks this flag before calling PlotPayload.CREATOR.
    payload.let {
      if(it == null){
        parcel.writeInt(0)
      }else{
        parcel.writeInt(1)
        payload!!.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(plotId)
    parcel.writeString(playId)
    parcel.writeString(parentToken)
    parcel.writeString(avatar)
    parcel.writeString(avatarSmall)
    parcel.writeString(userName)
    // The constructor reads this back with valueOf, which throws if the name matches no
    // PlotNodeType constant.
    parcel.writeString(plotNodeType.name)
    parcel.writeString(roleId)

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChatPlotDetailData> {
    override fun createFromParcel(parcel: Parcel): ChatPlotDetailData {
      return ChatPlotDetailData(parcel)
    }

    override fun newArray(size: Int): Array<ChatPlotDetailData?> {
      return arrayOfNulls(size)
    }
  }

}
