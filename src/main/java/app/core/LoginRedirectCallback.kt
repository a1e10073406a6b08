/*
 * Observer that acts on a login change only while the RegisterDialog is showing, then dismisses
 * it. A relay login just reports true through onDismissed. Otherwise it reports false, empties
 * cached session state in AppState and opens either MainAct or the SignUpAct page for the first
 * missing profile field.
 */
package app.core

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.AuthStatus
import dramero.world.android.network.datakt.LoginAuthData
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.main.MainAct

class LoginRedirectCallback(
    val dialog: RegisterDialog,
    val act: Act,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!dialog.isShowing) return

        val currentUser = AppState.account.currentUser
        if (currentUser != null) {
            // Missing auth prefs count as a non-relay login, and a stored value is cast to
            // LoginAuthData.
            val relay = if (SessionRepo.authPrefs.get() == null) false
            else (SessionRepo.authPrefs.get() as LoginAuthData).relay
            if (relay) {
                dialog.onDismissed?.invoke(true)
            } else {
                dialog.onDismissed?.invoke(false)

                // 清数据
                val currentPersona = AppState.instance.persona()
                currentPersona.clearCache()
                currentPersona.reset()
                AppState.character.clearCharacters()
                AppState.ugcRepo.listener = null
                AppState.notification.clearAll()
                AppState.authUser.clear()

                // The checks run in order and the first match wins. A DEFAULT status goes straight
                // to the Card tab. Otherwise a blank avatar, then a blank nickname, then a
                // lookingForGender that is blank or "none" opens that sign-up step. For example, a
                // non-default user with an avatar but an empty nickname lands on NICKNAME.
                if (TextUtils.equals(
                        AuthStatus.DEFAULT.value,
                        currentUser.status
                    )
                ) {
                    MainAct.Navigator.start(act, HomeTab.Card)
                    // The current activity is finished only when it is not MainAct itself, while
                    // each sign-up branch always finishes it.
                    if (act !is MainAct) act.finish()
                } else if (TextUtils.isEmpty(currentUser.avatar)) {
                    SignUpAct.start(act, ProfileField.AVATAR)
                    act.finish()
                } else if (TextUtils.isEmpty(currentUser.nickname)) {
                    SignUpAct.start(act, ProfileField.NICKNAME)
                    act.finish()
                } else if (TextUtils.isEmpty(currentUser.lookingForGender) ||
                    TextUtils.equals(
                        currentUser.lookingForGender,
                        "none"
                    )
                ) {
                    SignUpAct.start(act, ProfileField.LOOKINGFORGENDER)
                    act.finish()
                } else {
                    EventTracker.trackPageViewByName(AppState.track, "app_start")
                    MainAct.Navigator.start(act, HomeTab.Card)
                    if (act !is MainAct) act.finish()
                }
            }
        }

        // Every path past the visibility check reaches this, including when no user is logged in.
        dialog.dismiss()
    }
}
