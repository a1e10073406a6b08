/*
 * Runs the sign-up wizard. start puts the step to open in the intent, and onInitView reads it back
 * and sets up an edge-to-edge window. onCreate inflates the layout, adds that step's fragment and
 * moves the three-dot indicator to the step. Step fragments call submitUser, which puts their
 * continue button into its loading state and hands the update result to SignUpResultCallback along
 * with the next step.
 */
package dramero.world.android.viewmodel.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.core.ActFragment
import app.core.AppState
import app.core.AvatarPickerFragment
import app.core.NicknameFragment
import app.core.ProfileField
import app.core.RefreshBinding
import app.core.SignUpLookingForFragment
import app.core.SignUpResultCallback
import app.core.ViewFinder
import meow.world.hello.R
import v.VFrame
import v.VLinear
import v.VPagerWormIndicator
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.app.DrameRoAct

class SignUpAct : DrameRoAct() {

    /**
     * Holds the inflated root, indicator and fragment frame. It is set in onCreate, so reading it
     * earlier throws.
     */
    lateinit var binding: RefreshBinding

    /**
     * The step the wizard opened on, taken from the intent. It is null when the extra is absent,
     * and createStepFragment treats null as the avatar step.
     */
    var initialStep: ProfileField? = null
    var currentStep: ProfileField? = null

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)

        // These layout flags let the content draw behind the status bar, which is made transparent
        // just below.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(Color.TRANSPARENT)
        // initialStep must be set before onCreate's body reads it to pick the first fragment.
        initialStep = intent.getSerializableExtra(ARG_SIGNUP_STEP) as ProfileField?
        currentStep = initialStep
    }

    /**
     * Maps a step to its fragment. Null, and any field other than the three wizard steps, fall
     * back to AvatarPickerFragment.
     */
    fun createStepFragment(f: ProfileField?): ActFragment {
        val type = f ?: ProfileField.AVATAR
        return when (type) {
            ProfileField.AVATAR -> {
                AvatarPickerFragment()
            }

            ProfileField.NICKNAME -> {
                NicknameFragment()
            }

            ProfileField.LOOKINGFORGENDER -> {
                SignUpLookingForFragment()
            }

            else -> {
                AvatarPickerFragment()
            }
        }
    }

    /**
     * LOADING hides the label, shows the progress bar and disables the button's inner root before
     * the update starts. The result is observed with this activity as the lifecycle owner.
     */
    fun submitUser(user: AuthUser, nextStep: ProfileField, view: CommonContinueView) {
        view.setState(CommonContinueView.ButtonState.LOADING)
        AppState.authUser.updateUser(user)
            .observe(this, SignUpResultCallback(view, this, nextStep))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val view = layoutInflater.inflate(R.layout.act_sign_up, null, false)
        val indicator = ViewFinder.findChildViewById(view, R.id.indicator) as VPagerWormIndicator?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicator))
        val signUpFrag = ViewFinder.findChildViewById(view, R.id.sign_up_frag) as VFrame?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sign_up_frag))
        // Throws ClassCastException if the layout's root is not a VLinear.
        val root = view as VLinear
        binding = RefreshBinding(root, indicator, signUpFrag)
        setContentView(root)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second one.
        if (bundle == null) {
            supportFragmentManager.commit { add(R.id.sign_up_frag, createStepFragment(initialStep)) }
        }

        val indicatorView = binding.indicator as VPagerWormIndicator
        // Three dots, one per wizard step.
        indicatorView.setCount(3)
        indicatorView.gotoNext()
        // Example: LOOKINGFORGENDER scrolls to currentItem + 2 without storing it, while NICKNAME
        // first raises currentItem by one and then scrolls there. The avatar step keeps the
        // position that gotoNext left.
        if (initialStep != null) {
            if (initialStep == ProfileField.LOOKINGFORGENDER) {
                indicatorView.scrollToItem(indicatorView.currentItem + 2, 0.0F)
            } else if (initialStep == ProfileField.NICKNAME) {
                indicatorView.currentItem += 1
                indicatorView.scrollToItem(indicatorView.currentItem, 0.0F)
            }
        }
    }

    /** The wizard's three steps, as many as the indicator shows. */
    fun currentFragmentCount() = 3

    /**
     * Empty and without a call to super, so the back key does nothing and going back does not
     * leave the wizard.
     */
    override fun onBackPressed() {
    }


    companion object {
        private const val ARG_SIGNUP_STEP = "arg_signup_step"

        /**
         * The step is stored under ARG_SIGNUP_STEP and read back in onInitView.
         */
        fun start(act: Context, signUpStep: ProfileField) {
            val intent = Intent(act, SignUpAct::class.java)
            intent.putExtra(ARG_SIGNUP_STEP, signUpStep)
            act.startActivity(intent)
        }
    }
}
