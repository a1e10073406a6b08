/*
 * Two listeners drive the device login flow, and both ignore responses once their fragment is
 * done. AccessTokenCallback2 handles poll responses. Known error codes reschedule the poll,
 * restart the login or cancel it, and any other error goes to onError. A reply without an error is
 * parsed into the access token, its lifetime and the optional data access expiry.
 * DeviceLoginCallback handles the first request: it reads the user code, device code and polling
 * interval, builds the verification link from the user code, and hands the result to the fragment.
 * A JSON error in either listener is wrapped in a FacebookException and reported.
 */
package app.core

import com.facebook.FacebookException

import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Handles the response of a device login poll.
 *
 * @property deviceLoginFragment The [DeviceLoginFragment] that runs the device login flow.
 */
class AccessTokenCallback2(val deviceLoginFragment: DeviceLoginFragment) :
    AccessTokenRequest.EventListener {

    companion object {
        /**
         * Error codes after which polling continues.
         */
        const val POLL_AGAIN_CODE = 1349174

        /**
         * Handled the same way as POLL_AGAIN_CODE: the fragment schedules another poll.
         */
        const val POLL_LATER_CODE = 1349172

        /**
         * Error code after which the login is started again.
         */
        const val RESTART_CODE = 1349152

        /**
         * Error code after which the login is cancelled.
         */
        const val CANCEL_CODE = 1349173
    }

    override fun onResponse(skResponse: ApiResponse) {
        // Responses that arrive after the login has completed are dropped without any callback.
        if (!deviceLoginFragment.completed.get()) {
            val fatalError = skResponse.error
            if (fatalError != null) {
                when (fatalError.code) {
                    POLL_AGAIN_CODE, POLL_LATER_CODE -> deviceLoginFragment.schedulePoll()
                    // Clears the saved state for the current user code, then starts over with the
                    // same login request. If no request is kept, the login is cancelled.
                    RESTART_CODE -> {
                        val requestState = deviceLoginFragment.requestState
                        if (requestState != null) {
                            DeviceLoginState.clear(requestState.userCode)
                        }
                        val pollRequest = deviceLoginFragment.loginRequest
                        if (pollRequest != null) {
                            deviceLoginFragment.startLogin(pollRequest)
                        } else {
                            deviceLoginFragment.cancelLogin()
                        }
                    }
                    CANCEL_CODE -> deviceLoginFragment.cancelLogin()
                    else -> {
                        // An error without an exception is still reported, as a generic
                        // FacebookException.
                        deviceLoginFragment.onError(fatalError.exception ?: FacebookException())
                    }
                }
            } else {
                try {
                    // A missing body becomes an empty object, so the getString below throws and
                    // the error goes to onError.
                    val resultObject = skResponse.json ?: JSONObject()

                    deviceLoginFragment.onSuccess(
                        resultObject.getString("access_token"),
                        resultObject.getLong("expires_in"),
                        resultObject.optLong("data_access_expiration_time")
                    )
                } catch (ex: JSONException) {
                    deviceLoginFragment.onError(FacebookException(ex))
                }
            }
        }
    }
}

class DeviceLoginCallback(
    private val owner: DeviceLoginFragment
) : AccessTokenRequest.EventListener {

    override fun onCompleted(response: GraphResponse) {
        val f = owner

        // Replies that arrive after the fragment has finished are ignored.
        if (f.finished) {
            return
        }

        val error = response.error

        if (error != null) {
            f.onError(error.exception ?: FacebookException())
            return
        }

        val json = response.jsonBody ?: JSONObject()

        val result = DeviceLoginFragment.DeviceLoginResult()

        try {
            result.userCode = json.getString("user_code")

            // The verification link embeds the user code with English locale formatting and asks
            // for a QR code.
            result.verificationUrl = String.format(
                Locale.ENGLISH,
                "https://facebook.com/device?user_code=%1\$s&qr=1",
                result.userCode
            )

            result.deviceCode = json.getString("code")

            // A missing user code, device code or interval reports an error, and onSuccess is not
            // called.
            result.interval = json.getLong("interval")

        } catch (e: JSONException) {
            f.onError(FacebookException(e))
            return
        }

        f.onSuccess(result)
    }
}
