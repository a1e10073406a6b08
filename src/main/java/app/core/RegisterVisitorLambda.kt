package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.register.RegisterAct

class RegisterVisitorLambda(private val owner: RegisterAct) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.loginViewModel
        // 显示加载
        owner.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS)
        // The start event is tracked before the login call, so it is logged even when login fails.
        AppState.getTracker().trackEvent("e_login_start", hashMapOf("type" to "visitor"))
        val account = AppState.getAccount()
        val loginSuccess = VisitorLoginSuccess(owner, viewModel)
        val loginError = VisitorLoginFailure(owner, viewModel)
        // Errors from the login call reach VisitorLoginFailure through LoginFailureForwarder.
        AsyncExecutor.launchWithErrorHandler(
            VisitorLoginCall(account, loginSuccess, null),
            LoginFailureForwarder(loginError)
        )
    }
}
