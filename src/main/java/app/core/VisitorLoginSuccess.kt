package app.core

import dramero.world.android.viewmodel.register.RegisterAct

/**
 * The guest sign-in's success: the same steps as a third-party sign-in's, tracked as "visitor",
 * then the signed-in user is routed from RegisterAct.
 */
class VisitorLoginSuccess(private val owner: RegisterAct, private val viewModel: ThirdPartyLoginViewModel) : () -> Unit {
    override fun invoke() {
        owner.dismissProgressDialog()
        PaymentManager.setupPayConfig()
        AppState.track.trackEvent("e_login_result", hashMapOf("result" to "success", "msg" to (AppState.account.userId() ?: ""), "type" to "visitor"))
        MainThreadPoster.post(ObserveRunnable(true, owner))
    }
}
