package app.core

import android.app.Dialog
import android.os.Bundle
import com.dramero.common.android.app.Act
import meow.world.hello.R

/** The profile dialog: its "Edit profile" choice opens the editor (ClickDispatcher5). */
class ProfileDialog(val act: Act) : Dialog(act) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProfileDialogs.menu(context, R.string.DRAMERO_PROFILE_EDIT to ClickDispatcher5(this, 5)))
    }
}
