/*
 * Sends the device registration parameters as an uploadToken POST form and logs both the request
 * and the raw response. The form carries a fixed type, the MAC address when it is present, and the
 * whole request serialized to JSON by Gson. The ec field in the reply decides the outcome: zero
 * returns an empty string. Any other value, including a missing ec that is read as -1, throws
 * FDTException with the em message or a fixed fallback text.
 */
package app.core

import com.galravan.mdlog.MDLog
import com.google.gson.Gson
import talvetra.com.mklibrary.core.fdt.FDTException
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.Callable

class FdtTokenTask(
    private val registerParams: DeviceRequest,
) : Callable<String> {
    override fun call(): String? {
        MDLog.d(
            "FDTManager",
            StringUtils2.builderOf("sendFDTUploadTokenRequest registerParams:")
                .append(registerParams)
                .toString()
        )

        val params = HashMap<String, String>().apply {
            put("type", "uploadToken")
            val macAddress = registerParams.macAddress
            if (macAddress != null) {
                put("mac_address", macAddress)
            }
            val gson = Gson()
            val json = gson.toJson(registerParams)
            if (json != null) {
                put("data", json)
            }
        }

        val network = PayHttpClient(OkHttpClient())
        val fdtUrl = "https://fdt.devtools.example/api/uploadToken"
        val responseStr = network.doPost(fdtUrl, params, null)
        MDLog.d("FDTManager", "sendFDTUploadTokenRequest resultStr:$responseStr")

        // A response that is not valid JSON makes this constructor throw JSONException before ec
        // is read.
        val resultJson = JSONObject(responseStr)
        val errorCode = resultJson.optInt("ec", -1)
        if (errorCode != 0) {
            throw FDTException(resultJson.optString("em", "未找到绑定的FDT客户端"))
        }
        return ""
    }
}
