/*
 * Picks one step by the integer reason given at construction and casts the target to the type that
 * step needs. Reason 0 closes a QuickJS object's contexts and hands it to a release task. Reason 1
 * tracks a ban-popup confirm and then runs a callback. Reason 2 reports explore exposure, and
 * reason 3 simulates a keyboard click. Any other reason scrolls the prompt form down and focuses
 * its job field with the soft keyboard. A target that does not match the reason's type makes the
 * cast throw ClassCastException.
 */
package app.core

import android.view.View

import com.quaneren.QuickJS

import v.VEditText

import dramero.world.android.viewmodel.messagebar.Keyboard
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

/**
 * Runs one of several posted actions; [reason] selects the action and [target] is what it acts on.
 */
class DelayedTask(private val target: Any?, private val reason: Int) : Runnable {
    override fun run() {
        when (reason) {
            0 -> {
                val quickJS = target as QuickJS
                // Field a is set true at the end of this block, so a repeat run for the same
                // object skips it.
                if (!quickJS.a) {
                    // Close every context that still belongs to this runtime.
                    val contexts = QuickJS.d.values.toTypedArray()
                    for (context in contexts) {
                        if (context.a === quickJS) context.close()
                    }

                    val executor = quickJS.c
                    executor.b(RuntimeReleaseTask(executor, quickJS.b), true)
                    quickJS.a = true
                    quickJS.c.c?.interrupt()
                }

                return
            }

            1 -> {
                val onClick = target as () -> Unit
                AppState.tracker().trackEventByName("e_ban_popup_confirm")
                onClick()
                return
            }

            2 -> {
                val view = target as ExploreFragment
                view.viewModel.reportExploreExposure(view.layoutManager, view.concatAdapter)
                return
            }

            3 -> {
                val keyboard = target as Keyboard
                keyboard.onClick(null)
                return
            }

            else -> {
                val view = target as UGCCreatePromptAct
                view.binding.scrollView.fullScroll(View.FOCUS_DOWN)
                val blocker = view.binding.jobCmp
                (blocker.binding.jobEt as VEditText).requestFocus(View.FOCUS_RIGHT)
                // If placing the caret at the end of the text throws, the caret falls back to
                // position 0.
                try {
                    (blocker.binding.jobEt as VEditText).setSelection((blocker.binding.jobEt as VEditText).text?.length ?: 0)
                } catch (e: Exception) {
                    (blocker.binding.jobEt as VEditText).setSelection(0)
                }
                view.inputMethodManager.showSoftInput(view.binding.jobCmp.getEditTextView(), 0)
            }
        }
    }
}
