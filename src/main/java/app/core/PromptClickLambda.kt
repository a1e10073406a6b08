/*
 * Passes each view to UGCCreatePromptAct.handleOutsideTouch for this activity and returns its
 * boolean unchanged.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptClickLambda(private val activity: UGCCreatePromptAct) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return UGCCreatePromptAct.handleOutsideTouch(activity, view)
    }

}
