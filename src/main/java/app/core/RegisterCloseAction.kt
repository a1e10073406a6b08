package app.core

/** Cancel on the sign-in sheet shown before UGC creation: the sheet closes. */
class RegisterCloseAction(private val dialog: RegisterDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
