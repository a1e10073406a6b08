/*
 * Adapts the prompt activity's static outside-touch handler to a (View) -> Boolean function and
 * returns its result unchanged.
 */
package app.core

import android.view.View
import kotlin.jvm.functions.Function1
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcPromptClickLambda(val activity: UGCCreatePromptAct) : (View) -> Boolean {
    override fun invoke(v: View): Boolean {
        return UGCCreatePromptAct.handleOutsideTouch(activity, v)
    }
}
