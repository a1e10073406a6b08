package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptClickHandler(private val activity: UGCCreatePromptAct) : (View) -> View? {
    override fun invoke(view: View): View? {
        // Returns whatever containerOutSideTouch gives for this view, which may be null.
        return UGCCreatePromptAct.containerOutSideTouch(activity, view)
    }
}
