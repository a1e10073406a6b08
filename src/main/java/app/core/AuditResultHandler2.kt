/*
 * Turns an audit result into an upload outcome for the presenter's callback. The stored URL is
 * passed only when the audit passed; every other case reports an error with an empty string and
 * shows a toast.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.AuditContentData

class AuditResultHandler2(
    private val presenter: AvatarUploadPresenter,
    private val resultUrl:String
): (Result<AuditContentData?>) -> Unit {
    override fun invoke(result: Result<AuditContentData?>) {
        if (MiscHelpers.isResultSuccess(result) && result.getOrNull() != null) {
            if (result.getOrNull()?.auditPassed == true) {
                presenter.resultCallback?.onResult(UploadResultType.SUCCESS, resultUrl)
                return
            }
            // The audit answered but rejected the image
            presenter.resultCallback?.onResult(UploadResultType.ERROR, "")
            AnalyticsTracker.trackEventByName(AppState.track, "e_ugc_image_nsfw_toast")
            ToastUtils.show(R.string.DRAMERO_UPLOAD_AVATAR_NSFW)
            return
        }
        // Reached when the helper rejects the result or it carries no data, and both cases show
        // the no-network toast.
        presenter.resultCallback?.onResult(UploadResultType.ERROR, "")
        ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
    }
}
