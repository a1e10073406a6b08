/*
 * Observes a value and acts on it according to kind. With kind 0 it treats the value as a chat
 * author and fills the ChatAct header with avatar, online marker, last-active text and title. Any
 * other kind treats the value as the signed-in user and routes the launching activity. A null user
 * or one with the default status goes straight to the main screen. Otherwise the user is sent to
 * SignUpAct for the first missing profile field, in the order avatar, nickname, looking-for
 * gender, or to main when all are set. The activity is finished in every routing branch.
 */
package app.core

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.AuthStatus
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.viewmodel.account.SignUpAct
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.main.MainAct

internal class ProfileAndLaunchCallback(private val activity: Act, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val t = value
        when(kind) {
            0 -> {
                // These casts throw if kind 0 is paired with an activity or value of another type.
                activity as ChatAct
                t as ChatAuthor
                // The small avatar is preferred, and the full one is used when it is empty.
                activity.senderId = if (!TextUtils.isEmpty(t.avatarSmall)) t.avatarSmall else t.avatar
                ImageLoader.instance.load(activity.binding.avatarView, activity.senderId, null)
                activity.binding.divider.setBackgroundResource(if ("online" == t.status) R.drawable.chat_online_status else R.drawable.chat_not_online_status)
                ViewHelper.setVisible(activity.binding.divider, true)
                // Offline authors show a formatted last-message time, so lastMessageTime must be
                // non-null here or !! throws.
                activity.binding.balanceText.text = if("online" == t.status) activity.getString(R.string.DRAMERO_CHAT_PAGE_LAST_ACTIVE_TIME_ONLINE) else TimeFormatter.format(activity, t.lastMessageTime!!, true)
                activity.binding.titleText.text = t.nickname + " (" + t.job + ")"
                activity.pendingTag = t.nickname
            }
            else -> {
                val user = t as AuthUser?
                // seed the stored value from the server clock while it is still unset (negative)
                if(AppConstants.retentionDay0Store.get()<0) AppConstants.retentionDay0Store.set(ApiCaller.serverClock.now())
                when {
                    user==null -> { MainAct.Navigator.start(activity); AnalyticsTracker.trackPageViewByName(AppState.track, "hello_login"); activity.finish() }
                    TextUtils.equals(AuthStatus.DEFAULT.value, user.status) -> {
                        AnalyticsTracker.trackPageViewByName(AppState.track, "hello_login")
                        MainAct.Navigator.start(activity)
                        activity.finish()
                    }
                    else -> {
                        when {
                            TextUtils.isEmpty(user.avatar) -> SignUpAct.start(activity, ProfileField.AVATAR)
                            TextUtils.isEmpty(user.nickname) -> SignUpAct.start(activity, ProfileField.NICKNAME)
                            // An empty gender or the literal none counts as unset. For example,
                            // none goes back to sign-up, while any other non-empty value goes to
                            // main.
                            !TextUtils.isEmpty(user.lookingForGender) && !TextUtils.equals(user.lookingForGender, "none") -> {
                                AnalyticsTracker.trackPageViewByName(AppState.track, "app_start")
                                MainAct.Navigator.start(activity)
                            }
                            else -> SignUpAct.start(activity, ProfileField.LOOKINGFORGENDER)
                        }
                        activity.finish()
                    }
                }
            }
        }
    }
}
