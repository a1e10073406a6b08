package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A web page open on this device, as the devtools session reports it. */
@Keep
class PageData : BaseData() {
    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("deviceID")
    @Expose
    var deviceID: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("userAgent")
    @Expose
    var userAgent: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
