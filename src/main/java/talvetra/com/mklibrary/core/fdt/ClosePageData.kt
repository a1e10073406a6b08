package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The page that was closed (a "pageRemoved" message). */
@Keep
class ClosePageData : BaseData() {
    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
