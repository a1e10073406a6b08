package app.core

import dramero.world.android.viewmodel.register.RegisterAct

/** The guest sign-in's failure: closes the progress dialog, tracks the error and shows the toast. */
class VisitorLoginFailure(private val owner: RegisterAct, private val viewModel: ThirdPartyLoginViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        owner.dismissProgressDialog()
        AppState.track.trackEvent("e_login_result", hashMapOf("result" to "fail", "msg" to (e.message ?: ""), "type" to "visitor"))
        MainThreadPoster.post(ToastRunnable)
    }
}
