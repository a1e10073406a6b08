package app.core

import com.galravan.mdlog.MDLog
import okhttp3.OkHttpClient
import org.json.JSONObject
import talvetra.com.mklibrary.core.fdt.FDTException
import java.util.concurrent.Callable

/**
 * Asks the devtools (FDT) server for a token of the given type, as FdtTokenTask sends its upload
 * token: the answer's ec must be 0, and data.token is the token.
 */
class TokenCallable(private val type: String?) : Callable<String> {
    override fun call(): String {
        val params = HashMap<String, String>()
        params["type"] = type ?: ""
        val responseStr = PayHttpClient(OkHttpClient()).doPost("https://fdt.devtools.example/api/token", params, null)
        MDLog.d("FDTManager", "token request type:$type result:$responseStr")
        val resultJson = JSONObject(responseStr)
        if (resultJson.optInt("ec", -1) != 0) {
            throw FDTException(resultJson.optString("em", "token request failed"))
        }
        return resultJson.optJSONObject("data")?.optString("token") ?: ""
    }
}
