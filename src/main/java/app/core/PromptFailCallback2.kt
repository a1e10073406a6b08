/*
 * On any failure, marks the draft's intro validation as REJECT on the prompt activity, passing
 * true; the error itself is not examined.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptFailCallback2(
        @JvmField val activity: UGCCreatePromptAct,
        @JvmField val draftId: String
) : (Throwable) -> Unit {

    override fun invoke(err: Throwable) {
        activity.onIntroValidated(draftId, PromptMode.REJECT, true)
    }
}
