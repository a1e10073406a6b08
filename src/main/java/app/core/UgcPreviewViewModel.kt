package app.core

import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData

/** The UGC preview page's view model: the draft about to be published. */
class UgcPreviewViewModel : BaseViewModel() {
    var draftData: UgcDraftData? = null

    /** The draft under the name that the publish handler uses. */
    val draft: UgcDraftData? get() = draftData

    /** The draft handed to the page, else the one kept in the draft store. */
    fun initDraft(data: UgcDraftData?) {
        draftData = data ?: AppState.ugcRepo.listener?.get() as UgcDraftData?
    }

    /** Stores the draft as left at step. */
    fun saveDraft(step: StepType) {
        draftData?.let {
            it.step = step.value
            AppState.ugcRepo.saveDraft(it)
        }
    }

    /** Drops the page's draft and the stored one. */
    fun deleteDraft() {
        draftData = null
        AppState.ugcRepo.saveDraft(null)
    }
}
