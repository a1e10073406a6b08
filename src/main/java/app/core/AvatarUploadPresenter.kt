package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.network.data.UploadImageEnvelope
import dramero.world.android.network.datakt.UgcDraftData

/**
 * The UGC image page's view model: the draft, its generation task and the upload of a reference
 * image, which is audited before the page is told its address.
 */
class AvatarUploadPresenter : GenerateViewModel() {
    /** Told of each step of a reference image upload. */
    fun interface UploadResultCallback {
        fun onResult(type: UploadResultType, url: String)
    }

    var resultCallback: UploadResultCallback? = null

    /**
     * The image page starts a new draft when it is given none and none is stored; a draft without a
     * gender takes the one the user is looking for (the random prompt and the styles follow it).
     */
    override fun initDraft(data: UgcDraftData?) {
        super.initDraft(data)
        if (draftData == null) draftData = UgcDraftData()
        draftData?.apply { if (gender.isNullOrEmpty()) gender = AppState.account.currentUser()?.lookingForGender }
    }

    /** Uploads the image at path; callback gets the Result of the upload. */
    fun uploadImage(act: Act, path: String, callback: (Result<UploadImageEnvelope?>) -> Unit) {
        AppState.imageUpload.uploadAvatar(path).observe(act, CallbackObserver(callback, 0))
    }

    /** Audits the uploaded image at url; AuditResultHandler2 tells resultCallback the outcome. */
    fun loadUploadedImage(act: Act, url: String) {
        AppState.ugcRepo.auditImage(url).observe(act, CallbackObserver(AuditResultHandler2(this, url), 0))
    }
}
