/*
 * Dispatches a click to one of nine handlers chosen by kind, casting target to the type that
 * branch expects. Any kind outside 0 to 7 goes to the edit-profile hint dialog. Each branch casts
 * the argument to View, and a target of the wrong type fails at the cast with a
 * ClassCastException.
 */
package app.core

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import meow.world.hello.R
import dramero.world.android.network.datakt.UgcStyleInfo
import dramero.world.android.viewmodel.botchat.ui.ChatBotIntimacyView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.register.RegisterAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.web.WebViewAct

class ViewActionHandler3(val target: Any, val kind: Int) : ActionCallback3<Any> {
    override fun call(o: Any) {
        when (kind) {
            0 -> each0(target as (View) -> Any?, o as View)
            1 -> each1(target as ChatBotIntimacyView, o as View)
            2 -> each2(target as AuthorDetailAct, o as View)
            3 -> each3(target as RelationFragment, o as View)
            4 -> each4(target as SettingsAct, o as View)
            5 -> each5(target as RegisterAct, o as View)
            6 -> each6(target as UgcCreateImageAct, o as View)
            7 -> each7(target as UGCCreatePromptAct, o as View)
            else -> each8(target as EditProfileHintDialog, o as View)
        }
    }

    /**
     * Calls the stored function with the view and starts the ViewPropertyAnimator that it must
     * return.
     */
    private fun each0(b: (View) -> Any?, view: View) {
        (b(view) as ViewPropertyAnimator).start()
    }

    /**
     * Does nothing when no heart listener is set.
     */
    private fun each1(b: ChatBotIntimacyView, view: View) {
        b.heartClickListener?.invoke()
    }

    private fun each2(b: AuthorDetailAct, view: View) {
        val str = b.userId
        // Opens the relation list on its first tab only when userId is set. A missing publicId is
        // sent as an empty string, and the follower event is tracked with the creator id.
        if (str != null) {
            val str2 = b.publicId ?: ""
            val intent = Intent(b, RelationListAct::class.java)
            intent.putExtra("key_user_id", str)
            intent.putExtra("key_public_id", str2)
            intent.putExtra("key_tab_selected_pos", 0)
            b.startActivity(intent)
            AppState.track.trackEvent("e_creator_follower", hashMapOf("creatorid" to str))
        }
    }

    private fun each3(b: RelationFragment, view: View) {
        // Starts MeUgcCharacterDetailAct, using the fragment's act as the context.
        val context = b.act
        context.startActivity(Intent(context, MeUgcCharacterDetailAct::class.java))
    }

    private fun each4(b: SettingsAct, view: View) {
        WebViewAct.start(b, b.getString(R.string.DRAMERO_TERMS_OF_USE), "https://app.example/terms_of_use.html")
    }

    private fun each5(b: RegisterAct, view: View) {
        ChatDialogs.showTermsDialog(b, FacebookLoginAction(b))
    }

    private fun each6(b: UgcCreateImageAct, view: View) {
        val state = b.viewModel.generateState
        AppState.track.trackEvent("e_ugc_image_generate_state", hashMapOf("state" to b.getButtonState(state)))
        // A new generation starts only when the draft has no task id yet or the last attempt
        // failed; in every other case GenerateAvatarDialog is shown instead.
        if (TextUtils.isEmpty(b.viewModel.draft?.taskId) || state == ImageGenerateStatus.FAILED) {
            val selectedPosition = b.ugcStyleAdapter.selectedPosition
            // The bounds check makes an unselected position such as -1 yield no style, and so no
            // action at all.
            val ugcStyleInfo = if (selectedPosition >= 0 && selectedPosition < b.ugcStyleAdapter.items.size) {
                b.ugcStyleAdapter.items[b.ugcStyleAdapter.selectedPosition]
            } else null
            if (ugcStyleInfo != null) {
                val uploadImageView = b.binding.uploadView as UpLoadImageView
                // An upload still in progress blocks generation with a toast. Otherwise, if the
                // view model reports it is ready, the selected style's value is written into the
                // draft before startGenerate runs.
                if (uploadImageView.state == UploadResultType.START) {
                    ToastUtils.show(b.getString(R.string.MEOW_IMAGE_IS_BEING_UPLOADED))
                } else if (b.viewModel.isReadyToGenerate()) {
                    b.viewModel.draft?.imageStyle = (ugcStyleInfo as UgcStyleInfo).value
                    b.viewModel.startGenerate(b, IntroClickAction(b, 8))
                }
            }
        } else {
            GenerateAvatarDialog(b, b.viewModel, ViewClickAction3(b, 7)).show()
        }
    }

    private fun each7(b: UGCCreatePromptAct, view: View) {
        // Tracks the exit event before calling confirmExit.
        AnalyticsTracker.trackEventByName(AppState.track, "e_ugc_prompt_exit")
        b.confirmExit()
    }

    private fun each8(b: EditProfileHintDialog, view: View) {
        // Opens the profile editor from the dialog's host, then dismisses the dialog.
        EditProfileAct.start(b.host)
        b.dismiss()
    }
}
