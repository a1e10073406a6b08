/*
 * Signs a user in with a Facebook or Google access token. It shows a progress dialog, tracks a
 * login start event, then launches the sign-in coroutine with success and failure callbacks. Both
 * callbacks dismiss the dialog and track a result event tagged with the short provider name.
 * Success also sets up payment config and posts either the caller's action or an ObserveRunnable.
 * Failure posts a toast runnable after a delay.
 */
package app.core

import com.dramero.common.android.app.Act
import java.util.Objects
import meow.world.hello.R
import app.core.MainThreadPoster as PostThreadUtils

class ThirdPartyLoginViewModel : BaseViewModel() {

    val tag = "RegisterViewModel"

    /**
     * The oauth strings are the third-party type the coroutine receives; the short names only
     * label tracked events.
     */
    val facebookType = "oauth-facebook"
    val googleType = "oauth-google"

    val requestCode = 100001

    fun signInWithFacebook(act: Act, accessToken: String, success: (() -> Unit)?) = signInWithThirdParty(act, accessToken, facebookType, "facebook", success)
    fun signInWithGoogle(act: Act, accessToken: String, success: (() -> Unit)?) = signInWithThirdParty(act, accessToken, googleType, "google", success)

    fun signInWithThirdParty(act: Act, token: String, thirdPartType: String, type: String, success: (() -> Unit)?) {
        ImageCodecUtils.logInfo(tag, "startSignInByThirdPart")
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)

        AppState.track.trackEvent("e_login_start", hashMapOf("type" to type))

        val account = AppState.account
        // When userId is null, both events send an empty string in its place.
        val successCallback: () -> Unit = {
            act.dismissProgressDialog()

            PaymentManager.setupPayConfig()
            val userId = AppState.account.userId()
            AppState.track.trackEvent("e_login_result", hashMapOf("result" to "success", "msg" to (userId ?: ""), "type" to type))
            AppState.track.trackPageView("p_login_mm_session_report", hashMapOf("userId" to (AppState.account.userId() ?: ""),
                    "sessionId" to AppState.account.sessionId))

            if (success != null) {
                PostThreadUtils.post(DispatchRunnable(success, 4))
            } else {
                PostThreadUtils.post(ObserveRunnable(true, act))
            }
        }
        // The toast runnable is posted through postDelayed with act and a delay of 3000.
        val failCallback: (java.lang.Exception) -> Unit = { e: java.lang.Exception ->
            act.dismissProgressDialog()
            AppState.track.trackEvent("e_login_result", hashMapOf("result" to "fail", "msg" to (e.message?.toString()
                    ?: ""), "type" to type))
            PostThreadUtils.postDelayed(act, ToastRunnable, 3000)
            e.toString()
        }
        // account must be non-null before the coroutine is built; requireNonNull throws
        // NullPointerException otherwise.
        Objects.requireNonNull(account)
        // The coroutine gets only the success callback; failures reach failCallback through the
        // ExceptionCallbackWrapper given to launchWithErrorHandler.
        AsyncExecutor.launchWithErrorHandler(ThirdPartyLoginCoroutine(thirdPartType, token, account, successCallback)::run, ExceptionCallbackWrapper(failCallback))
    }
}
