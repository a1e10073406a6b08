package app.core

import android.view.View
import kotlin.jvm.functions.Function1
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

/**
 * Forwards each clicked view to UGCCreatePromptAct.handleOutsideTouch for this activity.
 */
class UgcPromptClickLambda(val activity: UGCCreatePromptAct) : Function1<View, Any?> {
    override fun invoke(v: View): Any? {
        return UGCCreatePromptAct.handleOutsideTouch(activity, v)
    }
}
