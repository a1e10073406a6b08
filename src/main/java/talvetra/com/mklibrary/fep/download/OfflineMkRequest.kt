/*
 * Gson request fields holding a bid and a version string, both defaulting to an empty string
 * rather than null.
 */
package talvetra.com.mklibrary.fep.download

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class OfflineMkRequest  {

    @SerializedName(value = "bid")
    @Expose
    var bid: String? = ""

    @SerializedName(value = "version")
    @Expose
    var version: String? = ""

}
