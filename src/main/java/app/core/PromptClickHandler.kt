/*
 * Adapts a View callback to UGCCreatePromptAct.handleOutsideTouch for the given activity,
 * returning its Boolean unchanged.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptClickHandler(private val activity: UGCCreatePromptAct) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return UGCCreatePromptAct.handleOutsideTouch(activity, view)
    }
}
