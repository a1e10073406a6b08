/*
 * Error callback for the prompt screen: for any Throwable it dismisses the progress dialog and
 * shows the AI-writer network error toast.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class NetErrorHandler(val activity: UGCCreatePromptAct) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        activity.dismissProgressDialog()
        ToastUtils.show(R.string.MEOW_UGC_PROMPT_AI_WRITER_NET_ERROR)
    }
}
