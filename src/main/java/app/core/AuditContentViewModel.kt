package app.core

import androidx.lifecycle.LifecycleOwner
import dramero.world.android.network.datakt.AuditContentData

/** The UGC prompt page's view model: the draft, the form's validation state and text audits. */
class AuditContentViewModel : GenerateViewModel() {
    val state = MutableState<AuditState>()

    fun auditContent(
        owner: LifecycleOwner,
        content: String,
        suc: (AuditContentData?) -> Unit,
        fail: (Throwable) -> Unit,
    ) {
        // suc receives the AuditContentData, possibly null; failures reach fail through
        // AuditCallback.
        val liveData = AppState.ugcRepo.auditText(content, null)
        liveData.observe(owner, CallbackObserver(AuditCallback(suc, fail), 2))
    }
}
