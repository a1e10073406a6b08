/*
 * Builds a confirmation page from the signed-in user's live data: the avatar and a line naming the
 * chosen looking-for preference. Its one button starts the main screen and then closes this one.
 */
package dramero.world.android.viewmodel.preference

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.AppState
import app.core.ImageLoader
import app.core.ViewHelper
import com.dramero.common.android.app.Act
import android.content.Intent
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.main.MainAct
import meow.world.hello.R
import v.VDraweeView

/**
 * The step after the sex-orientation choice on a first login: the user's photo with the chosen
 * preference; continuing opens the main screen.
 */
class PreferencePhotoAct : DrameRoAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.act_preference_photo, null, false)
        setContentView(root)
        // The user is read once, at creation, so later changes to the live data do not update the
        // page; a null live data or value leaves the user null.
        val user = AppState.authUser.getUserLiveData()?.value
        ImageLoader.instance.load(root.findViewById<VDraweeView>(R.id.photo), user?.avatar, null)
        // Only the exact values "female", "male" and "both" pick a line; any other value, null
        // included, shows an empty text.
        root.findViewById<TextView>(R.id.preference).text = when (user?.lookingForGender) {
            "female" -> getString(R.string.looking_for_female_signin)
            "male" -> getString(R.string.looking_for_male_signin)
            "both" -> getString(R.string.looking_for_both_signin)
            else -> ""
        }
        val continueBtn = root.findViewById<CommonContinueView>(R.id.continue_btn)
        // Enabled at once, since nothing on this page must be filled in before continuing.
        continueBtn.setButtonEnabled(true)
        ViewHelper.setDebouncedClickListener(continueBtn, { _: View? ->
            MainAct.Navigator.start(this)
            // Finishing after the start takes this step off the back stack, so back from the main
            // screen does not return here.
            finish()
        }, null)
    }

    companion object Launcher {
        fun start(act: Act) {
            act.startActivity(Intent(act, PreferencePhotoAct::class.java))
        }
    }
}
