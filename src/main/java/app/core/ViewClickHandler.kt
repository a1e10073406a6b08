/*
 * Click callback whose kind selects one of seven actions on target. These are hiding a
 * gift-confirm or big-image view, opening the author's more menu, finishing an activity, switching
 * the tab bar to Community, showing the terms dialog from the login dialog, or applying a chosen
 * prompt in image creation.
 */
package app.core

import android.text.TextUtils
import meow.world.hello.R
import v.VEditText
import dramero.world.android.viewmodel.botchat.ui.ChatBotSendGiftConfirmView
import dramero.world.android.viewmodel.chat.ChatBigImageView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.main.TabBar
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class ViewClickHandler(val kind: Int, val target: Any) : ActionCallback3<Any?> {
    /**
     * Takes the same two values in swapped order and builds an identical handler.
     */
    constructor(target: Any, kind: Int) : this(kind, target)


    override fun call(v: Any?) {
        when (kind) {
            0 -> {
                val view = target as ChatBotSendGiftConfirmView
                ViewHelper.setVisible(view, false)
                return
            }
            1 -> {
                val view = target as ChatBigImageView
                ViewHelper.setVisible(view, false)
                return
            }
            2 -> {
                val view = target as AuthorDetailAct
                // The menu gets an AuthorReportAction bound to this screen, labelled with the
                // report/block string.
                ChatDialogs.showMoreMenu(view, null,
                    AuthorReportAction(view),
                    view.getResources().getString(R.string.MEOW_REPORT_BLOCK))
                return
            }
            3 -> {
                // The back button of EditProfileAct and NotifyCenterAct: closes the screen.
                val data = target as android.app.Activity
                data.finish()
                return
            }
            4 -> {
                val view = target as TabBar
                view.listener.onTabClick(HomeTab.Community)
                return
            }
            5 -> {
                val view = target as LoginDialog
                // The terms dialog opens only once googleClient holds a value; otherwise the click
                // does nothing.
                if (view.googleClient.value != null) {
                    ChatDialogs.showTermsDialog(view.act, StartForResultAction(view))
                }
                return
            }
            else -> {
                // Every kind not matched above lands here. The click argument is read as the
                // prompt text, and null or empty text leaves the screen unchanged.
                val text = v as String?
                val e = target as UgcCreateImageAct
                if (!TextUtils.isEmpty(text)) {
                    // The prompt is stored, shown in the edit field with the cursor at its end,
                    // and marked PASS.
                    e.currentPrompt = text!!
                    (e.binding.editPrompt as VEditText).setText(text)
                    (e.binding.editPrompt as VEditText).setSelection(text.length)
                    e.setPromptStatus(PromptMode.PASS)
                    return
                }
                return
            }
        }
    }
}
