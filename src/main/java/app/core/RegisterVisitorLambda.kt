/*
 * Starts a visitor login from RegisterAct. It shows the default waiting dialog, records
 * e_login_start with type "visitor", then runs DeviceTokenLogin for AppState.account on
 * AsyncExecutor. Both callbacks get the act and its loginViewModel.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.register.RegisterAct

class RegisterVisitorLambda(private val owner: RegisterAct) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.loginViewModel
        // 显示加载
        owner.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        AppState.track.trackEvent("e_login_start", hashMapOf("type" to "visitor"))
        val account = AppState.account
        val loginSuccess = VisitorLoginSuccess(owner, viewModel)
        val loginError = VisitorLoginFailure(owner, viewModel)
        // Errors from the login call reach VisitorLoginFailure through ExceptionCallbackWrapper.
        AsyncExecutor.launchWithErrorHandler(
            DeviceTokenLogin(account, loginSuccess),
            ExceptionCallbackWrapper(loginError)
        )
    }
}
