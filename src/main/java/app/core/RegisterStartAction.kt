/*
 * Begins Google sign-in for registration. It shows a wait dialog, then signs out of any current
 * Google account. It then launches the sign-in intent with the login view model's request code.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.register.RegisterAct

class RegisterStartAction internal constructor(private val activity: RegisterAct) : () -> Unit {
	override fun invoke() {
		activity.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
		activity.googleSignInClient.value.signOut()
		activity.startActivityForResult(
			activity.googleSignInClient.value.signInIntent,
			activity.loginViewModel.requestCode
		)
	}
}
