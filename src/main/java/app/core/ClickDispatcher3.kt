/*
 * Passes a click-style callback to one of ten behaviours chosen by branch, casting target to that
 * branch's owner type. Most branches open a screen, show a dialog or copy text, and many also send
 * an analytics event through the tracker obtained from ServiceLocator. Only branch 0 forwards the
 * received value. A mismatched target fails the cast.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import meow.world.hello.R
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.notify.NotifyCenterAct
import dramero.world.android.viewmodel.register.RegisterAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.web.WebViewAct

// Runs one of several captured actions; branch selects which one and target is its owner.
class ClickDispatcher3(val target: Any, val branch: Int): ActionCallback3<Any> {

    override fun call(value: Any) {
        // An unknown branch lands in the else case, which expects a ProfileMenuDialog.
        when (branch) {
            0 -> {
                (target as Function1<Any, Unit>).invoke(value)
            }
            1 -> {
                val adapter = target as BotChatAdapter
                // Does nothing when no empty-state action is set.
                adapter.onEmptyAction?.invoke()
            }
            2 -> {
                val act = target as AuthorDetailAct
                val userId = act.userId
                // Without a userId the whole step is skipped: no navigation and no tracking.
                if (userId != null) {
                    val publicId = act.publicId ?: ""
                    val intent = Intent(act, RelationListAct::class.java)
                    intent.putExtra("key_user_id", userId)
                    intent.putExtra("key_public_id", publicId)
                    // Opens the relation list with tab index 1 preselected, and passes an empty
                    // public id when none is known.
                    intent.putExtra("key_tab_selected_pos", 1)
                    act.startActivity(intent)

                    ServiceLocator.tracker().trackEvent("e_creator_following", hashMapOf(
                        "creatorid" to userId
                    ))
                }
            }
            3 -> {
                val fragment = target as ConversationListFragment
                // The event state is "newinfo" when the unread dot is visible and "noinfo"
                // otherwise. The state is read before navigating.
                val hasUnReadInfo = ViewHelper.isVisible(fragment.binding.unreadDot)
                ServiceLocator.tracker().trackEvent("e_notification_click", hashMapOf("state" to if (hasUnReadInfo) "newinfo" else "noinfo"))

                val context = fragment.act
                context.startActivity(Intent(context, NotifyCenterAct::class.java))
            }
            4 -> {
                (target as MainAct).finish()
            }
            5 -> {
                val act = target as SettingsAct
                val builder = CommonDialogFragment.Builder(act)
                // The account dialog uses a custom layout bound through a callback that holds this
                // activity. All three margins are zeroed before it is shown under a fixed fragment
                // tag.
                builder.setCustomLayout(R.layout.account_management_dialog, CallbackAdapter2(act))
                builder.marginStart = 0
                builder.marginEnd = 0
                builder.marginBottom = 0
                builder.windowAnimation = R.style.Dialog_Meow_WindowAnimation
                builder.show(act.supportFragmentManager, "AccountManagementDlg")
                EventTracker.trackEventByName(ServiceLocator.tracker(), "e_settings_account")
            }
            6 -> {
                val act = target as RegisterAct
                ServiceLocator.tracker().trackEvent("e_third_login_start", hashMapOf("type" to "google"))
                // The login-start event is tracked even when no sign-in client exists. The terms
                // dialog, which leads to registration, appears only when the client holds a value.
                if (act.googleSignInClient.value != null) {
                    ChatDialogs.showTermsDialog(act, RegisterStartAction(act))
                }
            }
            7 -> {
                val act = target as UgcCreateImageAct
                EventTracker.trackEventByName(ServiceLocator.tracker(), "e_ugc_image_prompt_random")
                // Falls back to an empty string when there is no draft or the draft has no gender.
                val gender = act.viewModel.draftData?.gender ?: ""
                val action = ViewClickHandler(act, 6)
                // With no gender, handler branch 6 runs at once with an empty string. Otherwise a
                // random prompt for that gender is fetched on the background dispatcher, and its
                // result reaches the same handler through RandomPromptCallback, observed with act
                // as owner.
                if (TextUtils.isEmpty(gender)) {
                    action.call("")
                } else {
                    ServiceLocator.ugcRepository()
                    val data = LiveDataBuilder.liveData(AppDispatchers.background, FetchRandomPromptTask(gender, null))
                    data.observe(act, ResultConsumerAdapter(RandomPromptCallback(action), 2))
                }
            }
            8 -> {
                val act = target as UGCCreatePromptAct
                val intent = Intent(act, WebViewAct::class.java)
                intent.putExtra("title", "Profile")
                intent.putExtra("url", "https://app.example/UGC.html")
                // Asks the web screen to render in dark mode.
                intent.putExtra("dark_mode", true)
                act.startActivity(intent)
                EventTracker.trackEventByName(ServiceLocator.tracker(), "e_ugc_prompt_tips")
            }
            else -> {
                val dialog = target as ProfileMenuDialog
                val clipboard: ClipboardManager = dialog.clipboardManager.value
                // Copies the current user's publicId, or an empty string when no user or id
                // exists, with no clip label. The toast is shown in either case.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ServiceLocator.account().currentUser()?.publicId ?: ""))
                ToastUtils.show(R.string.DRAMERO_TOAST_COPY_UID)
            }
        }
    }
}
