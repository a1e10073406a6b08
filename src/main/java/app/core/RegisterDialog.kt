package app.core

import android.view.View
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dramero.common.android.app.Act
import app.core.ds4
import app.core.j82
import app.core.l82
import app.core.vj1
import meow.world.hello.R

/**
 * 登录弹窗
 */
class RegisterDialog(act: Act) :
    FullScreenDialog(act, R.layout.fragment_dialog_register) {
    private lateinit var bg: View
    private lateinit var container: View
    private lateinit var cancel_item: View
    private lateinit var facebook_item: View
    private lateinit var google_item: View
    lateinit var viewModel: ThirdPartyLoginViewModel
    private val mGoogleSignInClient: vj1 by lazy {
        // Google登录需要用的
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.F)
            .b().c().build()
        vj1(act, options)
    }
    var onDismissed: ((Boolean) -> Unit)? = null
    lateinit var statusHolder: LoginState

    override fun initViews() {
        bg = contentView.findViewById(R.id.bg)
        container = contentView.findViewById(R.id.container)
        cancel_item = contentView.findViewById(R.id.cancel_item)
        facebook_item = contentView.findViewById(R.id.facebook_item)
        google_item = contentView.findViewById(R.id.google_item)
        ViewHelper.setDebouncedClickListener(container, NoopClickAction, null)
        ViewHelper.setDebouncedClickListener(cancel_item, { dismiss() }, null)
        ViewHelper.setDebouncedClickListener(facebook_item, { facebookLogin() }, null)
        ViewHelper.setDebouncedClickListener(google_item, { googleLogin() }, null)
        // Each login option shows only when forced login is disabled and that provider is enabled
        // in the config.
        ViewHelper.setVisible(facebook_item, AppState.cfgs.disableForceLogin() && AppState.cfgs.isFacebookEnable)
        ViewHelper.setVisible(google_item, AppState.cfgs.disableForceLogin() && AppState.cfgs.isGoogleEnabled)
        viewModel =
            ds4(ownerAct).a(ThirdPartyLoginViewModel::class.java)
        // Back presses and outside taps cannot close the dialog. It closes through cancel_item or
        // when a login event arrives.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        statusHolder = LoginState()
        // statusHolder is created first because the Facebook callback is registered with it.
        j82.f.a().e(statusHolder, facebookCallback)
        AppState.authUser.loginEvent.observe(
            ownerAct
        ) { dismiss() }
    }

    private fun facebookLogin() {
        // Only the Facebook path clears the need-to-show-login flag.
        AppState.authUser.isNeedShowLoginDialog = false
        ownerAct?.showProgressDialog()
        SocialLoginHelper.signIn(this)
    }

    private fun googleLogin() {
        ownerAct?.showProgressDialog()
        SocialLoginHelper.signIn(ownerAct, mGoogleSignInClient)
    }

    private val facebookCallback: LoginCallback<l82> = object: LoginCallback<l82> {
        // Every callback outcome dismisses the progress dialog that facebookLogin showed.
        override fun onCancel() {
            act.dismissProgressDialog()
            ImageCodecUtils.logInfo("FaceBook", "FaceBook login cancel")
            ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_CANCEL_TOAST)
        }

        override fun onError(error: FacebookException) {
            act.dismissProgressDialog()
            ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST)
            ImageCodecUtils.logInfo("FaceBook", error.message.toString())
        }

        override fun onSuccess(result: l82) {
            act.dismissProgressDialog()
            viewModel.signInWithFacebook(act, result.a.e, MethodInvoker(this@RegisterDialog))
        }
    }

    val accountStateObserver: () -> Unit = {
        AppState.authUser.accountState.observe(act, AccountStateObserver(this, act))
    }

    override fun show() {
        super.show()
        ViewTransitions.animateIn(container, bg, contentView.findViewById(R.id.bottom_anim))
        Analytics.track(8L, 7L)
    }

    override fun dismiss() {
        // onDismissed is cleared before the base dismiss runs, and the container is hidden
        // afterward.
        onDismissed = null
        super.dismiss()
        container.visibility = View.INVISIBLE
    }

    companion object

}
