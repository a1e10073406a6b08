/*
 * Handles view clicks by kind, for six targets: a chat adapter's empty action, a gift confirm
 * view, copying an author's public id, opening the nickname editor, switching the tab bar to Ugc,
 * or showing the terms dialog of a register dialog. target is cast to the type each kind expects,
 * so a target that doesn't match its kind throws ClassCastException. The view argument is cast to
 * View but takes no other part.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.viewmodel.botchat.ui.ChatBotSendGiftConfirmView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.main.TabBar

class ClickHandler2(val target: Any, val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            0 -> {
                val adapter = target as BotChatAdapter
                val src = view as View
                adapter.onEmptyAction?.invoke()
            }
            1 -> {
                val confirmView = target as ChatBotSendGiftConfirmView
                val src = view as View
                // Normal gifts pass the current checked state and log a button click. Any other
                // gift type passes null and logs an apology-gift send.
                if (confirmView.giftType == ChatBotSendGiftType.NORMAL.value) {
                    confirmView.checkedChangeAction?.invoke(confirmView.checked)
                    AppState.track.trackEvent("e_message_gift_btn1_click", hashMapOf("rid" to confirmView.chatBotId, "type" to confirmView.giftType))
                } else {
                    confirmView.checkedChangeAction?.invoke(null)
                    AppState.track.trackEvent("e_apology_gift_send_click", hashMapOf("chatbot_id" to confirmView.chatBotId))
                }
                // The confirm view is hidden after either branch.
                ViewHelper.setVisible(confirmView, false)
            }
            2 -> {
                val detailAct = target as AuthorDetailAct
                val src = view as View
                val companion = AuthorDetailAct.Companion
                val creator = detailAct.creator
                // If no creator is loaded, the click neither copies nor shows a toast.
                if (creator != null) {
                    val clipboard = detailAct.clipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, creator.publicId))
                    ToastUtils.show(R.string.DRAMERO_TOAST_COPY_UID)
                }
            }
            3 -> {
                val profileAct = target as EditProfileAct
                val src = view as View
                val companion = EditProfileAct.Companion
                val resultLauncher = profileAct.resultLauncher
                // Launched through the activity's result launcher, so EditProfileAct receives the
                // nickname editor's result.
                resultLauncher.launch(Intent(profileAct, EditNicknameAct::class.java))
            }
            4 -> {
                val tabBar = target as TabBar
                val src = view as View
                val c = TabBar.DEFAULT_INDEX
                // The listener is always told the Ugc tab.
                tabBar.listener.onTabClick(HomeTab.Ugc)
            }
            else -> {
                val dialog = target as RegisterDialog
                val src = view as View
                val companion = RegisterDialog.Companion
                ChatDialogs.showTermsDialog(dialog.ownerAct, RegisterDialogCallback(dialog))
            }
        }
    }
}
