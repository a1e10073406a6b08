package app.core

import dramero.world.android.network.datakt.AuditContentData

class AuditContentViewModel : BaseViewModel2() {
    val state = MutableState<AuditState>(null)

    fun auditContent(
        owner: LifecycleHost,
        content: String,
        suc: (AuditContentData?) -> Unit,
        fail: (Throwable) -> Unit,
    ) {
        // suc receives the AuditContentData, possibly null; failures reach fail through
        // AuditCallback.
        val liveData = AppState.ugcRepo.checkContent(content, null)
        liveData.f(owner, ResultObserver(AuditCallback(suc, fail), 2))
    }
}
