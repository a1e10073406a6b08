package app.core

import com.facebook.FacebookException
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class DeviceLoginCallback(
    private val owner: DeviceLoginFragment
) : AccessTokenRequest.EventListener {

    override fun onCompleted(response: GraphResponse) {
        val f = owner

        // Responses that arrive after the fragment finished are ignored.
        if (f.finished) {
            return
        }

        val error = response.error

        if (error != null) {
            f.onError(error.exception ?: FacebookException())
            return
        }

        // A missing body becomes an empty object, so getString throws and is reported through
        // onError.
        val json = response.jsonBody ?: JSONObject()

        val result = DeviceLoginFragment.DeviceLoginResult()

        try {
            result.userCode = json.getString("user_code")

            // The user code is inserted as-is, without URL encoding. Locale.ENGLISH keeps
            // formatting independent of the device locale.
            result.verificationUrl = String.format(
                Locale.ENGLISH,
                "https://facebook.com/device?user_code=%1\$s&qr=1",
                result.userCode
            )

            result.deviceCode = json.getString("code")

            result.interval = json.getLong("interval")

        } catch (e: JSONException) {
            f.onError(FacebookException(e))
            return
        }

        f.onSuccess(result)
    }
}
