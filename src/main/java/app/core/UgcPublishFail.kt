package app.core

import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct
import meow.world.hello.R

/** A failed publish: the loading closes and the preview stays with its draft. */
class UgcPublishFail(private val act: UgcPreviewAct) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        act.dismissProgressDialog()
        ToastUtils.show(R.string.main3_ugc_publish_failed)
    }
}
