/*
 * Drives the UGC draft flow. checkFormalUserThenOpen sends users without a formal account through
 * RegisterDialog, whose DraftCheckCallback continues into openUsedDraftOrCreate; that offers the
 * draft held by ugcRepo.listener or falls back to fetchDraftList. fetchDraftList and
 * WaitForDraftAction show progress while fetchCharacters runs, then react to the remaining quota.
 * openDraft routes a draft to the screen for its step, and showSaveDraftDialog logs and shows the
 * prompt to save changes on close.
 */
package app.core

import android.view.Gravity
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

object UgcDraftDialogs {
   @JvmStatic
   fun showSaveDraftDialog(
         context: Act,
         positive:() -> Unit,
         negative:() -> Unit
   ): CommonDialogFragment {
      // Only the preview and prompt screens are named; every other Act, including the image
      // screen, reports image_view.
      val location =
            when (context) {
               is UgcPreviewAct -> "preview_view"
               is UGCCreatePromptAct -> "prompt_view"
               else -> "image_view"
            }
      val props = hashMapOf(
            "location" to location,
      )
      // The same props map goes to this close-intercept event and to the dialog binder.
      AppState.track.trackEvent("p_ugc_close_intercept", props)

      return CommonDialogFragment.Builder(context).apply {
         title = StringResources.getString(R.string.DRAMERO_SAVE_CHANGES_DESC)
         textSize = 18f
         marginStart = DimenUtils.dialogMargin
         marginEnd = DimenUtils.dialogMargin
         setCustomLayout(
               R.layout.layout_dlg_draft_ugc_style,
               ConfirmDialogBinder2(
                     R.string.DRAMERO_QUIT,
                     negative,
                     props,
                     positive
               )
         )
         gravity = Gravity.CENTER
      }.show(context.supportFragmentManager, "showSaveDraftDataDlg")
   }

   fun parseReviewStatus(status: String): AuditResult {
      // Matching is exact and case-sensitive; any other value, such as "pass", becomes NONE.
      return when(status) {
         "PASS" -> AuditResult.PASS
         "REJECT" -> AuditResult.REJECT
         else -> AuditResult.NONE
      }
   }

   fun openDraft(act: Act, data: UgcDraftData) {
      // Any step other than the prompt and preview values, including an unknown one, opens the
      // image screen.
      when (data.step) {
         StepType.PROMPT.value -> {
            UGCCreatePromptAct.openDraft(act, data)
         }
         StepType.PREVIEW.value -> {
            UgcPreviewAct.start(act, data)
         }
         else -> {
            UgcCreateImageAct.start(act, data)
         }
      }
   }

   fun checkFormalUserThenOpen(act: Act) {
      val user = AppState.account.currentUser()
      // A missing user is treated like a non-formal one and must register first.
      if (user == null || !user.formal) {
         RegisterDialog(act).apply {
            onDismissed = DraftCheckCallback(act, this)
            closeAction = RegisterCloseAction(this)
         }.show()
      } else {
         openUsedDraftOrCreate(act)
      }
   }

   fun openUsedDraftOrCreate(act: Act) {
      // A non-null listener value becomes the draft offered for reuse; the cast expects a
      // UgcDraftData.
      val draft = AppState.ugcRepo.listener?.get() as UgcDraftData?

      if (draft != null) {
         // openDraftAction resumes this draft, while fetchDraftAction starts the fetch path
         // through WaitForDraftAction.
         val openDraftAction = OpenDraftAction(act, draft)
         val fetchDraftAction = WaitForDraftAction(act)
         EventTracker.trackPageViewByName(AppState.track, "p_ugc_read_record_pop")
         CommonDialogFragment.Builder(act).apply {
            this.title = StringResources.getString(R.string.DRAMERO_USED_DRAFT_TITLE)
            this.textSize = 18f
            this.gravity = Gravity.CENTER
            this.marginStart = DimenUtils.dialogMargin
            this.marginEnd = DimenUtils.dialogMargin

            setCustomLayout(
                  R.layout.layout_dlg_draft_ugc_style,
                  DraftPairListener(
                        fetchDraftAction, openDraftAction
                  )
            )
            dismissOnTouchOutsideDefault = true
         }.show(act.supportFragmentManager, "showUseDraftDataDlg")
      } else {
         fetchDraftList(act)
      }
   }

   fun fetchDraftList(act: Act) {
      act.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
      val callback: (Result<*>) -> Unit = {
         act.dismissProgressDialog()
         if (AppState.ugcRepo.remaining.get() <= 0) {
            ToastUtils.show(R.string.MEOW_CHAT_BOT_LIMIE_REACHED)
         } else {
            DraftNoticeDialog(act).show()
            AppState.ugcRepo.saveDraft(null)
         }
      }
      AppState.ugcRepo.fetchCharacters().observe(act, CallbackObserver(callback, 5))
   }
}
