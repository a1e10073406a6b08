package app.core

import kotlin.jvm.functions.Function1
import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct

/** Failure callback of [UgcPreviewAct]: hides the progress dialog and shows an error toast. */
class UgcPreviewFailureLambda(val activity: UgcPreviewAct) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // The error is neither shown nor logged, and every failure gets the same create-failed
        // message.
        activity.dismissProgressDialog()
        ToastUtils.show(R.string.MEOW_UGC_PROMPT_CREATE_BOT_FAILED)
    }
}
