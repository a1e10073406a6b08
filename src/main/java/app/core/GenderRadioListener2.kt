/*
 * Stores the checked radio button's orientation string on the activity and enables the continue
 * button; an id other than the three known ones leaves selectedOrientation unchanged but still
 * enables the button.
 */
package app.core

import android.widget.RadioGroup
import meow.world.hello.R
import dramero.world.android.viewmodel.preference.PreferenceAct

class GenderRadioListener2(activity: PreferenceAct) : RadioGroup.OnCheckedChangeListener {
    val activity: PreferenceAct = activity
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_male -> {
                activity.selectedOrientation = "male"
            }

            R.id.rb_female -> {
                activity.selectedOrientation = "female"
            }

            R.id.rb_both -> {
                activity.selectedOrientation = "both"
            }
        }
        activity.binding.continueBtn.setButtonEnabled(true)
    }
}
