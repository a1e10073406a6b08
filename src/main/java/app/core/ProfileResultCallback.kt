package app.core

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import dramero.world.android.viewmodel.edit.EditProfileAct

/**
 * Back on the profile editor from the avatar or nickname screen: the profile is fetched again, so
 * the signed-in user, and with it this screen, shows what was saved there.
 */
class ProfileResultCallback(private val act: EditProfileAct) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        AppState.authUser.fetchCurrentUser()
    }
}
