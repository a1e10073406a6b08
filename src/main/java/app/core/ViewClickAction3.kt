/*
 * Runs one of several click actions, picked by actionId. Target is cast to the type that branch
 * needs, so each id must be paired with a matching target. Actions cover error reporting, opening
 * pages, following or unfollowing authors, updating a chat, showing a confirm dialog and enlarging
 * an avatar.
 */
package app.core

import android.content.Intent
import android.os.Parcelable

import androidx.lifecycle.LiveData

import com.dramero.common.android.app.Act

import java.util.Objects

import kotlin.Pair

import meow.world.hello.R

import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.edit.EditAvatarAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.main.TabBar
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.web.WebViewAct

class ViewClickAction3(
        @JvmField val target: Any,
        @JvmField val actionId: Int
) : ActionCallback3<Any?> {

    override fun call(param: Any?) {
        when (actionId) {
            0 -> {
                // Reports the throwable first, then unsubscribes the shared subscriber only if it
                // is still subscribed.
                ApiSignature.onError(target as Throwable)
                if (!ApiSignature.subscriber.isUnsubscribed) {
                    ApiSignature.subscriber.unsubscribe()
                }
            }
            1 -> {
                val context = target as Act
                // Opens the web page with the localized privacy string resource and a fixed
                // privacy URL.
                WebViewAct.start(context, context.getString(R.string.DRAMERO_PRIVACY_POLICY), "https://app.example/privacy.html")
            }
            2 -> {
                val activity = target as AuthorDetailAct
                // Nothing happens unless both the creator and its publicId are present.
                val creator = activity.creator
                if (creator != null) {
                    val viewModel = activity.viewModel
                    val publicId = creator.publicId
                    if (publicId != null) {
                        // The second value of the follow state tells whether the author is already followed
                        val state = viewModel.followState.value!!
                        // Not followed leads to a follow through a LiveData built on the io
                        // dispatcher, and followed leads to an unfollow. Both results are observed
                        // under the activity's lifecycle, with failures shown by the page. The !!
                        // throws if followState holds no value yet.
                        val data: LiveData<out Result<*>> = if (!((state as Pair<*, *>).second as Boolean)) {
                            LiveDataBuilder.build(IoDispatcher2.io) { followCommunity(publicId) }
                        } else {
                            AppState.communityRepo.unfollow(publicId)
                        }
                        // Only failures are handled here; a successful result leaves the page as
                        // it is.
                        data.observe(activity) { result -> result.onFailure { activity.showError(it, false) } }
                    }
                }
            }
            3 -> {
                val activity = target as EditProfileAct
                // Launching through resultLauncher returns the avatar editor's result to the
                // callback registered on the profile activity.
                activity.resultLauncher.launch(Intent(activity, EditAvatarAct::class.java))
            }
            // Routes through the tab bar's listener as if the Me tab had been tapped.
            4 -> (target as TabBar).listener.onTabClick(HomeTab.Me)
            5 -> (target as LoginDialog).dismiss()
            6 -> {
                val fragment = target as ChatFragment
                // Updates the chat with this fragment's chatId and the value false.
                AppState.instance.chatRepository().update(fragment.chatId, false)
            }
            7 -> {
                val activity = target as UgcCreateImageAct
                val intent = Intent(activity, UGCCreatePromptAct::class.java)
                // The draft extra is set explicitly to null, so the prompt page starts without
                // draft data.
                intent.putExtra("ugc_draft_data", null as Parcelable?)
                activity.startActivity(intent)
                // Finishing the image page removes it from the back stack once the prompt page
                // opens.
                activity.finish()
            }
            8 -> {
                val activity = target as UGCCreatePromptAct
                val app = AppState.instance
                // The click is logged before the dialog is built; the popup's exposure is logged
                // just before it is shown.
                EventLogger.logClick(app.tracker(), "e_ugc_AIWrite")
                val positive = AiWriteConfirmAction(activity)
                val negative = AiWriteCancelAction.instance
                EventLogger.logExposure(app.tracker(), "e_AIWrite_popup")
                val builder = CommonDialogFragment.Builder(activity)
                builder.message = StringResources.getString(R.string.MEOW_UGC_PROMPT_AI_WRITER_DLG_TEXT)
                builder.textSize = 18.0f
                builder.gravity = 17
                builder.negativeTextColor = activity.getColor(R.color.common_main_color)
                // The positive button reuses the negative button's color, so both share the main
                // color.
                builder.positiveTextColor = builder.negativeTextColor
                // The custom layout's binder receives both the cancel and the confirm actions.
                builder.setCustomLayout(R.layout.layout_dlg_draft_ugc_style, ConfirmDialogBinder(negative, positive))
                builder.cancelable = true
                // The tag names this dialog within the activity's fragment manager.
                builder.show(activity.supportFragmentManager, "showAIWriterConfirmDlg")
            }
            else -> {
                // This branch takes every actionId not listed, including values above 8, so target
                // must then be a UserCardDialog.
                val dialog = target as UserCardDialog
                val author = dialog.bot
                // A dialog with no bot does nothing: no events are logged and no image is loaded.
                if (author != null) {
                    val app = AppState.instance
                    EventLogger.logClick(app.tracker(), "e_profile_card_avatar")
                    EventLogger.logPage(app.tracker(), "p_profile_card_image")
                    // Loads the author's avatar into the dialog's large image after both events
                    // are logged.
                    dialog.bigImage.loadImage(author.avatar)
                }
            }
        }
    }
}
