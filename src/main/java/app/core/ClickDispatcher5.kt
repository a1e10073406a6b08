/*
 * Runs one of six click actions, chosen by kind, against a target that must be the type that kind
 * expects; otherwise the cast throws ClassCastException. The actions are: open a creator's detail
 * page, close the nickname editor, show the privacy policy page, start Google sign-in, handle a
 * background tap on the prompt screen, or open profile editing from a dialog.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationShipView
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.register.RegisterAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.web.WebViewAct

class ClickDispatcher5(
    val target: Any,
    val kind: Int,
) : ActionCallback3<Any?> {
    override fun call(arg: Any?) {
        when (kind) {
            0 -> {
                val relationView = target as RelationShipView
                // The relation view may hold no creator yet; then the tap opens nothing.
                val creator = relationView.data
                if (creator != null) {
                    AuthorDetailAct.launcher.start(relationView.context, creator)
                }
            }

            1 -> {
                val act = target as EditNicknameAct
                // Hiding the keyboard and clearing focus come before finish so the keyboard is
                // gone before the editor closes.
                act.hideKeyboard()
                act.currentFocus?.clearFocus()
                act.finish()
            }

            2 -> {
                val act = target as SettingsAct
                // The web page gets the localized privacy policy string as its title and a fixed
                // policy address.
                WebViewAct.start(act, act.getString(R.string.DRAMERO_PRIVACY_POLICY), "https://privacy.example/privacy.html")
            }

            3 -> {
                val act = target as RegisterAct
                // Google's answer returns to this screen's onActivityResult under the sign-in
                // view model's request code.
                SocialLoginHelper.signIn(act, act.googleSignInClient)
            }

            4 -> {
                (target as UGCCreatePromptAct).onBackgroundTap()
            }

            else -> {
                // Every kind outside 0 to 4 lands here; the edit screen starts from the dialog's
                // act before the dialog is dismissed.
                val dialog = target as ProfileDialog
                EditProfileAct.LAUNCHER.start(dialog.act)
                dialog.dismiss()
            }
        }
    }
}
