/*
 * Routes one callback to one of several screens according to the actionId fixed at construction,
 * casting target to the type that id expects, so a mismatched id and target pair fails with a
 * ClassCastException. Ids 0 to 4 cover submitting a sign-up gender preference, a chat play tap,
 * copying the user's public id, an avatar generation result and publishing a UGC draft. Every
 * other id is treated as a tag click. Only id 3 reads the value passed to call.
 */
package app.core

import android.content.ClipData
import android.text.TextUtils
import java.util.Objects
import meow.world.hello.R
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCTagComponent

class ActionDispatcher3(val target: Any, val actionId: Int) : ActionCallback3<Any?> {

    override fun call(value: Any?) {
        when (actionId) {
            0 -> {
                val fragment = target as SignUpLookingForFragment
                // With no preference chosen the tap does nothing: no tracking and no submission.
                if (fragment.selectedLookingFor != null) {
                    val user = AuthUser()
                    user.lookingForGender = fragment.selectedLookingFor
                    AppState.track.trackEvent(
                        "e_choose_sex_preference_button",
                        "sex_preference",
                        fragment.selectedLookingFor ?: ""
                    )
                    // If the fragment has no sign-up activity, the choice is still tracked but
                    // never submitted.
                    val activity = fragment.signUpAct
                    if (activity != null) {
                        activity.submitUser(user, ProfileField.END, fragment.binding.continueBtn as CommonContinueView)
                    }
                }
            }
            1 -> (target as ChatAct).onPlayToBotClick()
            2 -> {
                val fragment = target as RelationFragment
                val clipboard = fragment.clipboardManager
                val user = AppState.account.currentUser
                // With no current user an empty string is copied, and the toast still shows.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, user?.publicId ?: ""))
                ToastUtils.show(R.string.DRAMERO_TOAST_COPY_UID)
            }
            3 -> {
                val dialog = target as GenerateAvatarDialog
                val result = value as String?
                if (!TextUtils.isEmpty(result)) {
                    dialog.viewModel.bindLifecycle(dialog.ownerAct, true)
                } else {
                    ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                }
            }
            4 -> {
                val activity = target as UgcPreviewAct
                // The progress dialog is shown first; the success and fail handlers built from the
                // activity receive the publish outcome.
                activity.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
                val viewModel = activity.viewModel
                val onSuccess = UgcPublishSuccess(activity)
                val onFail = UgcPublishFail(activity)
                val draft = viewModel.draft
                // Without a draft nothing is uploaded.
                if (draft != null) {
                    Objects.requireNonNull(AppState.ugcRepository)
                    // The draft upload runs on the io dispatcher, and the activity is passed as
                    // the owner when observing its result.
                    val data = LiveDataBuilder.create(AppDispatchers.io, UploadDraftBlock(draft, null))
                    val handler = PublishResultHandler(onSuccess, onFail)
                    data.observe(activity, ObserverAdapter(handler, 6))
                }
            }
            else -> {
                val component = target as ChatBotUGCTagComponent
                // Without an onTagClick listener the tags are read but nothing else happens.
                component.onTagClick?.invoke(component.getTags())
            }
        }
    }
}
