package app.core

import meow.world.hello.R
import v.VPagerWormIndicator
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.main.MainAct

class SignUpResultCallback(
    private val view: CommonContinueView,
    private val activity: SignUpAct,
    private val nextStep: SignUpStep,
) : ValueConsumer {

    /**
     * t must be a Result, or the cast throws. The button is reset on both success and failure.
     */
    override fun accept(t: Any?) {
        val result = t as Result<*>
        this.view.setState(CommonContinueView.ButtonState.DEFAULT)

        val e = result.exceptionOrNull()
        // On failure nothing else happens, and the current step stays shown.
        if (e != null) {
            e.message
        } else {
            if (nextStep == SignUpStep.END) {
                // When no avatar matches, gender and ethnicity are logged as empty strings.
                val avatar = AppGraph.instance.accountRepository().userLiveData()?.value?.avatar ?: ""
                val data = SignUpAvatars.all().find { it.avatar == avatar }
                AppGraph.instance.tracker().trackEvent("e_signup_success", hashMapOf("gender" to (data?.gender
                    ?: ""), "ethnicity" to (data?.race ?: "")))
                AppGraph.instance.tracker().trackEvent("hello_signup", hashMapOf("gender" to (data?.gender
                    ?: ""), "ethnicity" to (data?.race ?: "")))
                // MainAct is started before this activity finishes, so sign-up leaves the back
                // stack.
                MainAct.Navigator.start(activity)
                activity.finish()
            } else {
                activity.currentStep = nextStep
                // The pager advances only while it is not already on its last page.
                if ((activity.binding.pagerView as VPagerWormIndicator).currentItem < activity.currentFragmentCount() - 1) {

                    (activity.binding.pagerView as VPagerWormIndicator).currentItem =
                        (activity.binding.pagerView as VPagerWormIndicator).currentItem + 1

                    // On LOOKINGFORGENDER the pager moves one extra page while below index 2. From
                    // index 0 it ends on 2.
                    if ( activity.currentStep==SignUpStep.LOOKINGFORGENDER)
                    {
                        if ((activity.binding.pagerView as VPagerWormIndicator).currentItem < 2) {
                            (activity.binding.pagerView as VPagerWormIndicator).currentItem =
                                (activity.binding.pagerView as VPagerWormIndicator).currentItem + 1
                        }
                    }

                    (activity.binding.pagerView as VPagerWormIndicator).updateIndicator(
                        (activity.binding.pagerView as VPagerWormIndicator).currentItem, 0f
                    )
                }

                // currentStep was already set to nextStep above, so the fragment shown matches it.
                val fragment = activity.fragmentForStep(nextStep)
                val transaction = androidx.fragment.app.a(activity.supportFragmentManager)
                transaction.b = R.anim.dialog_flow_slide_in_right
                transaction.c_3 = R.anim.dialog_flow_slide_out_left
                transaction.d = R.anim.dialog_flow_slide_in_left
                transaction.e = R.anim.dialog_flow_slide_out_right
                transaction.e(R.id.sign_up_frag, fragment)
                transaction.g()
            }
        }
    }
}
