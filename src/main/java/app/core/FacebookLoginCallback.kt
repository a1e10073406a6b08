/*
 * Handles the three outcomes of a Facebook login for RegisterAct. Each one first dismisses the
 * activity's progress dialog and tracks an e_third_login_result event of type facebook. Errors and
 * cancellation then log a line and show a toast, and only success passes the access token onward.
 */
package app.core

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import meow.world.hello.R
import dramero.world.android.viewmodel.register.RegisterAct

class FacebookLoginCallback(val activity: RegisterAct) : FacebookCallback<LoginResult> {
    override fun onError(error: FacebookException) {
        activity.dismissProgressDialog()
        // The message is read once so that a null message goes into the event as an empty msg; the
        // log call below uses toString(), so it writes "null" instead.
        val message = error.message
        AppState.track.trackEvent(
            "e_third_login_result",
            hashMapOf(
                "result" to "fail",
                "msg" to (message ?: ""),
                "type" to "facebook"
            )
        )
        ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST)
        ImageCodecUtils.logInfo("FaceBook", error.message.toString())
    }

    override fun onCancel() {
        activity.dismissProgressDialog()
        // Cancellation is tracked with result fail and msg user_cancel, so it shares its result
        // value with real errors.
        AppState.track.trackEvent(
            "e_third_login_result",
            hashMapOf(
                "result" to "fail",
                "msg" to "user_cancel",
                "type" to "facebook"
            )
        )
        ImageCodecUtils.logInfo("FaceBook", "FaceBook login cancel")
        ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_CANCEL_TOAST)
    }

    override fun onSuccess(result: LoginResult) {
        activity.dismissProgressDialog()
        AppState.track.trackEvent(
            "e_third_login_result",
            hashMapOf(
                "result" to "success",
                "msg" to "",
                "type" to "facebook"
            )
        )

        // Only success continues, passing the access token string on to signInWithFacebook.
        activity.loginViewModel.signInWithFacebook(activity, result.accessToken.token, null)
    }
}
