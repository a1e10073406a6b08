/*
 * Gson model of a socket message, made of a type string that is empty by default and a BaseData
 * payload that is null until set.
 */
package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Socket协议
 */
@Keep
class SocketProtocol : Serializable {
    @SerializedName(value = "type")
    @Expose
    var type: String? = ""

    @SerializedName(value = "data")
    @Expose
    var data: BaseData? = null

}
