/*
 * Binds UGCCreatePromptAct.handleOutsideTouch to one activity as a View-to-Boolean function and
 * returns the handler's result unchanged.
 */
package app.core

import android.view.View
import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptViewClickLambda(val activity: UGCCreatePromptAct) : (View) -> Boolean {
    override fun invoke(value: View): Boolean {
        val it = value
        return UGCCreatePromptAct.handleOutsideTouch(activity, it)
    }
}
