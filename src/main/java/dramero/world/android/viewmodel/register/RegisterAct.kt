/*
 * Login screen offering guest, Facebook and Google sign-in, each shown or hidden by remote
 * configuration. onCreate inflates the layout, decodes the background bitmap, wires the three
 * buttons and registers a Facebook callback manager. Each button shows a wait dialog and starts
 * its own flow. Google results come back through onActivityResult under loginViewModel.requestCode
 * and are passed to the view model with the ID token. Any other request code is forwarded to the
 * Facebook callback manager. The background bitmap is recycled in onDestroy.
 */
package dramero.world.android.viewmodel.register

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.core.AppState
import androidx.lifecycle.ViewModelProvider as AppViewModelProvider
import app.core.EventTracker
import app.core.FacebookLoginCallback
import app.core.RegisterVisitorLambda
import com.facebook.CallbackManager
import com.facebook.CallbackManager as LoginState
import com.facebook.login.LoginManager as FacebookLoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient as GoogleAuthClient
import app.core.RegisterBinding
import app.core.ThirdPartyLoginViewModel
import app.core.ToastUtils
import app.core.ViewHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.viewmodel.app.DrameRoAct
import java.util.Arrays

class RegisterAct : DrameRoAct() {
    private lateinit var binding: RegisterBinding
    /**
     * Created in onCreate; results that arrive while it is still null are dropped by the safe call
     * in onActivityResult.
     */
    private var callbackManager: LoginState? = null

    var backgroundBitmap: Bitmap? = null

    val loginViewModel: ThirdPartyLoginViewModel by lazy {
        AppViewModelProvider(this).get(ThirdPartyLoginViewModel::class.java)
    }

    /**
     * Built only on the first Google button tap, with options that request the account id and
     * email.
     */
    val googleSignInClient: Lazy<GoogleAuthClient> = lazy {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId().requestEmail().build()
        GoogleSignIn.getClient(this, gso)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setStatusBarColor2(resources.getColor(R.color.transparent))
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        // Immersive sticky plus the layout flags let the background image draw under the system
        // bars.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code used by loginByGoogle separates Google results from Facebook ones; a
        // null data intent is ignored.
        if (loginViewModel.requestCode == requestCode) {
            data?.let {
                try {
                    dismissProgressDialog()
                    // getResult throws ApiException for a failed sign-in, which the catch below
                    // reports as a fail event.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java) as GoogleSignInAccount
                    AppState.track.trackEvent("e_third_login_result", hashMapOf("result" to "success", "msg" to account.email + "_" + account.displayName, "type" to "google"))
                    // Sign-in continues only when the account carries an ID token.
                    account.idToken?.let { loginViewModel.signInWithGoogle(this, it, null) }
                } catch (e: ApiException) {
                    // 12501: the user cancelled the Google sign-in
                    if (e.statusCode != 12501) {
                        ToastUtils.showToast(R.string.DRAMERO_THIRD_PART_LOGIN_ERROR_TOAST)
                    }
                    AppState.track.trackEvent("e_third_login_result", hashMapOf("result" to "fail", "msg" to e.statusCode.toString() + "_" + e.message, "type" to "google"))
                    dismissProgressDialog()
                }
            }
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // From API 28 the window also hides the navigation bar and extends into the display cutout
        // along the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            val visibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.decorView.systemUiVisibility = visibility
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BitmapFactory.Options().inPreferredConfig = Bitmap.Config.RGB_565
        backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_main)
        binding.bg.setImageBitmap(backgroundBitmap)

        ViewHelper.setDebouncedClickListener(binding.guestItem, { guestLogin() }, null)
        ViewHelper.setDebouncedClickListener(binding.facebookItem, { loginByFacebook() }, null)
        ViewHelper.setDebouncedClickListener(binding.googleItem, { loginByGoogle() }, null)

        // the last "deviceToken" entry decides; enabled when the config has none
        var bDeviceLoginOpen = true
        AppState.cfgs.getCfg()?.authorization?.forEach {
            if ("deviceToken" == it.authType) {
                bDeviceLoginOpen = it.enabled
            }
        }
        ViewHelper.setVisible(binding.guestItem, bDeviceLoginOpen)

        // The Facebook and Google buttons each need both the general OAuth switch and their own
        // switch.
        val bFaceBookLoginOpen: Boolean = AppState.cfgs.isOauthAuthorizationEnabled() && AppState.cfgs.isFacebookLoginEnabled()
        ViewHelper.setVisible(binding.facebookItem, bFaceBookLoginOpen)

        val bGoogleLoginOpen: Boolean = AppState.cfgs.isOauthAuthorizationEnabled() && AppState.cfgs.isGoogleLoginEnabled()
        ViewHelper.setVisible(binding.googleItem, bGoogleLoginOpen)

        // Registered here so that Facebook results forwarded from onActivityResult reach
        // FacebookLoginCallback.
        callbackManager = CallbackManager.Factory.create()
        FacebookLoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(this))
    }

    private fun loginByGoogle() {
        showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        EventTracker.updateUserData("is_visit_account", false)
        // The first access here creates the client; the result returns under
        // loginViewModel.requestCode.
        val signInIntent = googleSignInClient.value.signInIntent
        startActivityForResult(signInIntent, loginViewModel.requestCode)
    }

    private fun loginByFacebook() {
        showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        EventTracker.updateUserData("is_visit_account", false)
        // Requests these five read permissions; the outcome reaches FacebookLoginCallback through
        // the callback manager.
        FacebookLoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_friends")
        )
    }

    /**
     * 游客登录
     */
    private fun guestLogin() {
        // All three login paths show the same wait dialog; only this one sets is_visit_account to
        // true.
        showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        EventTracker.updateUserData("is_visit_account", true)
        RegisterVisitorLambda(this).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Guards against recycling twice and clears the reference once the bitmap is recycled.
        if (backgroundBitmap != null && !backgroundBitmap!!.isRecycled) {
            backgroundBitmap!!.recycle()
            backgroundBitmap = null
        }
    }

    companion object Launcher {
        fun start(context: Act) {

            val intent = Intent(context, RegisterAct::class.java)
            context.startActivity(intent)
            // Replaces the default transition with a fade in for this screen and a fade out for
            // the caller.
            context.overridePendingTransition(R.anim.fade_in_300, R.anim.fade_out)
        }
    }
}
