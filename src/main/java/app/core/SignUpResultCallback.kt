/*
 * Observes the result of a sign-up step and moves the flow forward. Each emission resets the
 * continue button. A failure is logged and leaves the step in place. On success, the END step
 * sends two tracking events with the chosen avatar preset's gender and ethnicity, opens MainAct
 * and finishes sign-up. Any other step is recorded on the activity, moves the page indicator
 * forward and replaces the shown fragment with that step's fragment.
 */
package app.core

import android.util.Log
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import meow.world.hello.R
import v.VPagerWormIndicator
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.main.MainAct

class SignUpResultCallback(
    private val view: CommonContinueView,
    private val activity: SignUpAct,
    private val nextStep: ProfileField,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The cast expects every emitted value to be a Result; any other type throws
        // ClassCastException.
        val result = value as Result<*>
        this.view.setState(CommonContinueView.ButtonState.DEFAULT)

        val e = result.exceptionOrNull()
        // On failure the error is logged, and the current step stays shown.
        if (e != null) {
            Log.e("SignUpResultCallback", e.message, e)
        } else {
            if (nextStep == ProfileField.END) {
                // When no preset matches the user's avatar, both tracked fields are sent as empty
                // strings.
                val avatar = AppState.authUser.getUserLiveData()?.value?.avatar ?: ""
                val data = AvatarPresets.defaults().find { it.avatar == avatar }
                AppState.track.trackEvent("e_signup_success", hashMapOf("gender" to (data?.gender
                    ?: ""), "ethnicity" to (data?.race ?: "")))
                AppState.track.trackEvent("hello_signup", hashMapOf("gender" to (data?.gender
                    ?: ""), "ethnicity" to (data?.race ?: "")))
                MainAct.Navigator.start(activity)
                // finish() after starting MainAct takes the sign-up screen off the back stack.
                activity.finish()
            } else {
                activity.currentStep = nextStep
                // The indicator moves only while it is below its last page. Example: with 4
                // fragments, item 1 becomes 2. On LOOKINGFORGENDER an item still below 2 moves
                // once more, so 0 goes straight to 2.
                if ((activity.binding.indicator as VPagerWormIndicator).currentItem < activity.currentFragmentCount() - 1) {

                    (activity.binding.indicator as VPagerWormIndicator).currentItem =
                        (activity.binding.indicator as VPagerWormIndicator).currentItem + 1

                    if ( activity.currentStep==ProfileField.LOOKINGFORGENDER)
                    {
                        if ((activity.binding.indicator as VPagerWormIndicator).currentItem < 2) {
                            (activity.binding.indicator as VPagerWormIndicator).currentItem =
                                (activity.binding.indicator as VPagerWormIndicator).currentItem + 1
                        }
                    }

                    (activity.binding.indicator as VPagerWormIndicator).updateIndicator(
                        (activity.binding.indicator as VPagerWormIndicator).currentItem, 0f
                    )
                }

                val fragment = activity.createStepFragment(nextStep)
                // The first pair animates this forward replace, and the second pair is the reverse
                // set used when the transaction is popped.
                activity.supportFragmentManager.commit {
                    setCustomAnimations(R.anim.dialog_flow_slide_in_right, R.anim.dialog_flow_slide_out_left,
                        R.anim.dialog_flow_slide_in_left, R.anim.dialog_flow_slide_out_right)
                    replace(R.id.sign_up_frag, fragment)
                }
            }
        }
    }
}
