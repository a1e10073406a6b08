package app.core

import android.view.View
import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptViewClickLambda(val activity: UGCCreatePromptAct) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // value must be a View; handleOutsideTouch's result is returned unchanged.
        val it = value as View
        return UGCCreatePromptAct.handleOutsideTouch(activity, it)
    }
}
