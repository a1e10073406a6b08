package app.core

import android.app.Dialog
import android.os.Bundle
import com.dramero.common.android.app.Act
import meow.world.hello.R

/** Asks the user to complete the profile; its choice opens the editor (ViewActionHandler3). */
class EditProfileHintDialog(val host: Act) : Dialog(host) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProfileDialogs.menu(context, R.string.DRAMERO_PROFILE_EDIT_HINT to ViewActionHandler3(this, 8)))
    }
}
