/*
 * Bottom sheet that offers Facebook and Google sign-in. initViews wires the buttons, hides the
 * providers that config disables, and registers the Facebook callback. show starts listening for
 * the host activity's results to finish Google sign-in, and dismiss stops listening. Each provider
 * opens a progress dialog, and the result path closes it before any token reaches the view model.
 */
package app.core

import android.view.View
import com.facebook.FacebookException
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dramero.common.android.app.Act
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
    /**
     * Created on the first read of value, not when the dialog is built, using options that request
     * the account id and email.
     */
    val googleClient: Lazy<GoogleSignInClient> = lazy {
        // Google登录需要用的
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId().requestEmail().build()
        GoogleSignIn.getClient(act, options)
    }
    var onDismissed: ((Boolean) -> Unit)? = null
    val ownerAct: Act get() = act

    /** What cancel does; without one cancel only closes the sheet. */
    var closeAction: (() -> Unit)? = null
    /**
     * Facebook results reach facebookCallback only through this manager. It is assigned in
     * initViews, so reading it before then throws.
     */
    lateinit var statusHolder: CallbackManager

    override fun initViews() {
        bg = contentView.findViewById(R.id.bg)
        container = contentView.findViewById(R.id.container)
        cancel_item = contentView.findViewById(R.id.cancel_item)
        facebook_item = contentView.findViewById(R.id.facebook_item)
        google_item = contentView.findViewById(R.id.google_item)
        // Taps on the sheet body go to a handler that does nothing.
        ViewHelper.setDebouncedClickListener(container, NoopClickAction, null)
        // When set, closeAction replaces dismiss completely, so it must close the sheet itself if
        // the sheet should close.
        ViewHelper.setDebouncedClickListener(cancel_item, { closeAction?.invoke() ?: dismiss() }, null)
        ViewHelper.setDebouncedClickListener(facebook_item, { facebookLogin() }, null)
        ViewHelper.setDebouncedClickListener(google_item, { googleLogin() }, null)
        // Each provider needs both the OAuth flag and its own flag. With all of them off, only
        // cancel is shown.
        ViewHelper.setVisible(facebook_item, AppState.cfgs.isOauthAuthorizationEnabled() && AppState.cfgs.isFacebookLoginEnabled())
        ViewHelper.setVisible(google_item, AppState.cfgs.isOauthAuthorizationEnabled() && AppState.cfgs.isGoogleLoginEnabled())
        viewModel =
            ViewModelProvider(act).get(ThirdPartyLoginViewModel::class.java)
        // Back presses and outside taps cannot close the dialog. It closes through cancel_item or
        // when an account event (sign-out, session reset) arrives.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        statusHolder = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(statusHolder, facebookCallback)
        // Any account event dismisses the sheet, for as long as the activity's lifecycle allows.
        AppState.account.events.observe(
            act
        ) { dismiss() }
    }

    private fun facebookLogin() {
        // Only the Facebook path clears this flag.
        AppState.authUser.isNeedShowLoginDialog = false
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        SocialLoginHelper.signIn(this)
    }

    private fun googleLogin() {
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        SocialLoginHelper.signIn(act, googleClient)
    }

    private val facebookCallback: FacebookCallback<LoginResult> = object: FacebookCallback<LoginResult> {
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

        override fun onSuccess(result: LoginResult) {
            act.dismissProgressDialog()
            viewModel.signInWithFacebook(act, result.accessToken.token, MethodInvoker(this@RegisterDialog))
        }
    }

    /**
     * Each call adds a new LoginRedirectCallback observer. If getUserLiveData returns null,
     * nothing is observed.
     */
    val loginObserver: () -> Unit = {
        AppState.authUser.getUserLiveData()?.observe(act, LoginRedirectCallback(this, act))
    }

    override fun show() {
        super.show()
        // Activity results reach the sheet through its host's LoginBean: a Google result signs in
        // here as it does on RegisterAct. The one-shot event goes to the first observer, so the
        // sheet observes only while it is shown.
        AppState.authUser.loginBeanEvent.observe(act) { bean ->
            if (bean.requestCode == viewModel.requestCode && isShowing) {
                act.dismissProgressDialog()
                val task = GoogleSignIn.getSignedInAccountFromIntent(bean.data)
                // A failed task and a missing id token both end in the error toast, and no sign-in
                // request is made.
                val token = if (task.isSuccessful) task.result?.idToken else null
                if (token != null) viewModel.signInWithGoogle(act, token, MethodInvoker(this))
                else ToastUtils.show(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST)
            }
        }
        ViewTransitions.animateIn(container, bg, contentView.findViewById(R.id.bottom_anim))
        Analytics.report(8L, 7L)
    }

    override fun dismiss() {
        // Observers are removed before closing. removeObservers(act) drops every loginBeanEvent
        // observer owned by the activity, not only the one this sheet added.
        onDismissed = null
        AppState.authUser.loginBeanEvent.removeObservers(act)
        super.dismiss()
        container.visibility = View.INVISIBLE
    }

    companion object

}
