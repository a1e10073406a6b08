/*
 * Runs one of three actions chosen by kind. Because target and arg are cast to the types that kind
 * expects, a mismatched pair throws ClassCastException only when run executes.
 */
package app.core

import android.content.Intent

/** 按 kind 分发的 Runnable；持有目标与参数，run() 时委托执行。 */
class DispatchRunnable2(val target: Any?, val arg: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as RequestDispatcher).dispatch(arg as RequestContext.Entry)
            1 -> (target as IntentHandler).handle(arg as Intent)
            else -> {
                val view = target as AnimatedView
                val state = arg as AnimatedView.State
                if (view.cancelled) return
                view.callback().onProgress(view, state, 1f)
            }
        }
    }
}
