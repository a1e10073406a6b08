/*
 * Records which looking-for option the user checked in the sign-up fragment and enables the
 * fragment's continue button.
 */
package app.core

import android.widget.RadioGroup
import meow.world.hello.R
import dramero.world.android.viewmodel.account.fragment.CommonContinueView

class GenderRadioListener(val owner: SignUpLookingForFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val fragment = this.owner
        val companion = SignUpLookingForFragment.Companion
        // An id other than the three buttons leaves the previous selection unchanged, yet the
        // button is still enabled after it.
        when (checkedId) {
            R.id.rb_both -> {
                fragment.selectedLookingFor = "both"
            }
            R.id.rb_female -> {
                fragment.selectedLookingFor = "female"
            }
            R.id.rb_male -> {
                fragment.selectedLookingFor = "male"
            }
        }
        fragment.binding.continueBtn.setButtonEnabled(true)
    }
}
