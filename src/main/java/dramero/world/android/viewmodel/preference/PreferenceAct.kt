/*
 * Screen where the user picks a sexual orientation and confirms it. The radio group listener and a
 * user-data observer both receive the activity. The continue button sends selectedOrientation to
 * tracking and to the account. A second observer, on the account's live data, closes the progress
 * dialog and then either opens the photo step on first login or finishes.
 */
package dramero.world.android.viewmodel.preference

import android.os.Bundle
import android.view.View
import app.core.AppState
import app.core.EventTracker
import app.core.GenderRadioListener2
import app.core.ListenerDispatcher
import app.core.PreferenceBinding
import app.core.ViewHelper
import meow.world.hello.R
import dramero.world.android.viewmodel.app.DrameRoAct

class PreferenceAct: DrameRoAct() {

    /**
     * Public so code outside this class can set it; the continue click sends whatever it holds,
     * including null.
     */
    var selectedOrientation: String? = null

    lateinit var binding: PreferenceBinding

    companion object {
        const val ZERO = 0
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // Lets the content draw under the status bar, which the zero color passed below leaves
        // transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(ZERO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewHelper.setDebouncedClickListener(binding.back, { this.finish() }, null)

        EventTracker.trackPageViewByName(AppState.track, "p_choose_sex_orientation")
        // Starts disabled; nothing in this class enables it again.
        binding.continueBtn.setButtonEnabled(false)
        binding.continueBtn.setDefaultTv(R.string.DRAMERO_CONFIRM)
        binding.rgLook.setOnCheckedChangeListener(GenderRadioListener2(this))
        // The signed-in user's current choice is checked when the screen opens.
        AppState.authUser.getUserLiveData()?.observe(this, ListenerDispatcher(this, 1))
        ViewHelper.setDebouncedClickListener(binding.continueBtn, {
            EventTracker.updateUserData("sex_orientation", selectedOrientation)
            AppState.track.trackEvent("e_common_button_click", "next",
                    binding.continueBtn.binding.text.text.toString())

            AppState.track.registerSuperProperties("sex_orientation", selectedOrientation)
            AppState.authUser.changeSexual(selectedOrientation)
        }, null)

        // Every emission runs this navigation, not only the one that follows a confirm click.
        AppState.authUser.liveData?.observe(this) {
            dismissProgressDialog()
            if(AppState.account.isFirstLogin()) {
                PreferencePhotoAct.Launcher.start(this)
            } else {
                this.finish()
            }
        }
    }
}
