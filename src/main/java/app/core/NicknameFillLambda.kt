/*
 * Fills the nickname field from the user and moves the cursor to the end of the text.
 */
package app.core

import android.text.Editable
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.edit.EditNicknameAct

internal class NicknameFillLambda(private val activity: EditNicknameAct) : Function1<AuthUser?, Unit> {
    override fun invoke(authUser: AuthUser?) {
        val factory = Editable.Factory.getInstance()
        activity.binding.nicknameEdit.setText(factory.newEditable(authUser?.nickname))
        // With a null user or nickname the cursor goes to 0; if setSelection throws, the catch
        // falls back to position 0.
        try {
            activity.binding.nicknameEdit
                .setSelection(authUser?.nickname?.length ?: 0)
        } catch (e: Exception) {
            activity.binding.nicknameEdit.setSelection(0)
        }
    }
}
