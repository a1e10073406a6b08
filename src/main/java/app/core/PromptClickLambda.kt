package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptClickLambda(private val activity: UGCCreatePromptAct) : Function1<View?, Any> {
    override fun invoke(view: View?): Any {
        // Throws on a null view; the handler's result is returned unchanged.
        return UGCCreatePromptAct.handleOutsideTouch(activity,view!!)
    }

}
