/*
 * Sends each call(o) to one of nine screen actions chosen by kind, with target cast to the screen,
 * lambda or dialog that kind expects. Only kinds 1 and 6 use o. Kinds 2 and 5 start requests whose
 * results are observed with the activity as owner, so their outcome is handled by those observers.
 * Any kind above 7 dismisses target as an AppDialog.
 */
package app.core

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import java.net.URLEncoder
import meow.world.hello.R
import v.VEditText
import v.VText
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.StepType
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.preference.PreferenceAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import com.dramero.common.android.app.AppDialog

/** 按 kind 分发的回调适配器；call(o) 时执行对应页面的点击或文本变化逻辑。 */
class ViewActionHandler(val target: Any?, val kind: Int) : ActionCallback3<Any?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun call(o: Any?) {
        when (kind) {
            // Hides the keyboard and moves focus to the root so the nickname field loses it.
            // Focusable in touch mode must be set first, or requestFocus fails while in touch
            // mode.
            0 -> {
                val fragment = target as NicknameFragment
                fragment.act().hideKeyboard()
                fragment.binding.root.isFocusable = true
                fragment.binding.root.isFocusableInTouchMode = true
                fragment.binding.root.requestFocus()
            }
            1 -> (target as (Any?) -> Any?)(o)
            2 -> {
                val act = target as EditNicknameAct
                // An empty nickname skips the tracking, the loading dialog and the audit
                // altogether.
                val nickname = (act.binding.nicknameEdit as VEditText).text.toString()
                val user = AuthUser()
                user.nickname = nickname
                if (!TextUtils.isEmpty(user.nickname)) {
                    AppState.tracker.track("e_meow_nickname_edit_done", "user_type", "regular")
                    act.showLoading(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
                    // The text is audited before anything is saved, and NicknameAuditHandler
                    // receives the audit result along with the user built above.
                    val data = AppState.ugcRepo.auditText(nickname, "user_nickname_audit")
                    data.observe(act, CallbackObserver(NicknameAuditHandler(act, user), 2))
                }
            }
            3 -> {
                val fragment = target as RelationFragment
                // The relation list opens and is tracked only when both the current user and its
                // public id exist. The user id falls back to an empty string.
                val user = AppState.account.currentUser()
                if (user != null) {
                    val publicId = user.publicId
                    if (publicId != null) {
                        RelationListAct.start(fragment.act(), publicId, AppState.account.currentUserId() ?: "", 1)
                        AppState.tracker.trackParams(
                            "e_creator_following",
                            hashMapOf("creatorid" to (AppState.account.currentUserId() ?: ""))
                        )
                    }
                }
            }
            4 -> {
                val act = target as SettingsAct
                val intent = Intent()
                intent.action = Intent.ACTION_SENDTO
                // Builds a mailto intent to the configured support email, or to a fixed fallback
                // when no config is loaded.
                val supportEmail = AppState.config.current()?.supportEmail ?: "support@app.example"
                intent.data = Uri.parse("mailto:$supportEmail")
                intent.putExtra(Intent.EXTRA_SUBJECT, StringResources.getString(R.string.DRAMERO_ME_ITEM_FEEDBACK_EMAIL_TITLE))
                // Brand and model are URL-encoded and joined as brand/model; for example, model "X
                // 1" becomes "X+1".
                val brand = URLEncoder.encode(Build.BRAND)
                val model = URLEncoder.encode(Build.MODEL)
                val versionName = AppContext.context.appVersion
                val sdkInt = Build.VERSION.SDK_INT
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    StringResources.format(
                        R.string.DRAMERO_ME_ITEM_FEEDBACK_EMAIL_CONTENT,
                        AppState.account.currentUser()?.publicId ?: "",
                        "Android/$sdkInt",
                        versionName,
                        "$brand/$model"
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val packageManager = act.packageManager
                // From API 23, MATCH_ALL lists every matching activity. When none can handle
                // mailto, a toast is shown instead of calling startActivity, which would throw.
                val list = if (sdkInt >= 23) {
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                } else {
                    packageManager.queryIntentActivities(intent, 0)
                }
                if (list.isEmpty()) {
                    ToastUtils.showToast(R.string.DRAMERO_SUPPORT_EMAIL_NOT_AVAILABLE)
                } else {
                    act.startActivity(intent)
                }
            }
            5 -> {
                val act = target as PreferenceAct
                // Nothing is sent unless an orientation was chosen. The otherwise empty user
                // carries only lookingForGender.
                if (act.selectedOrientation != null) {
                    val user = AuthUser()
                    user.lookingForGender = act.selectedOrientation
                    AppState.tracker.track("e_choose_sex_preference_button", "sex_preference", act.selectedOrientation ?: "")
                    AppState.userRepo.updateUser(user).observe(act, ActivityObserver(act, 2))
                }
            }
            6 -> {
                val act = target as UgcCreateImageAct
                // Here o is the changed text. A length of 12 with a limit of 500 shows "12/500",
                // and the draft prompt is updated only if a draft exists.
                val sequence = o as CharSequence
                val length = sequence.length
                (act.binding.inputNum as VText).text = "$length/${act.maxPromptLength}"
                act.draftViewModel().draft?.imagePrompt = sequence.toString()
                // Empty text resets the status to PASS, while non-empty text leaves the status
                // unchanged.
                if (length == 0) {
                    act.setPromptStatus(AuditResult.PASS)
                }
            }
            7 -> {
                val act = target as UGCCreatePromptAct
                // On a pass, the input is saved, the step moves to PREVIEW, the draft opens if one
                // exists, and the screen finishes. On a failure, a toast shows the label.
                val result = act.validate(true)
                if (result.passed) {
                    act.saveInput()
                    act.promptViewModel().setStep(StepType.PREVIEW)
                    val draft = act.promptViewModel().draft
                    if (draft != null) {
                        UgcDraftDialogs.openDraft(act, draft)
                    }
                    act.finish()
                } else {
                    // Type 0 picks the completeness message and any other type picks the audit
                    // message.
                    ToastUtils.showToastText(
                        if (result.type == 0) StringResources.format(R.string.MOEW_UGC_COMPLETE_VALID_TOAST_TEXT, result.label)
                        else StringResources.format(R.string.MOEW_UGC_ADUIT_VALID_TOAST_TEXT, result.label)
                    )
                }
                // The event is tracked on both paths, with status pass or fail.
                AppState.tracker.trackParams(
                    "e_ugc_prompt_next",
                    hashMapOf("prompt_status" to if (result.passed) "pass" else "fail")
                )
            }
            else -> (target as AppDialog).dismiss()
        }
    }
}
