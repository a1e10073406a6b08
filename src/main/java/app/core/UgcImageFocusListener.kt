/*
 * Clears the prompt field's focus when the boolean argument is false, and passes cancellation on
 * to the target.
 */
package app.core

import v.VEditText
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class UgcImageFocusListener(@JvmField val target: Any) : ResultCallback4<Boolean, Int>, CancellationSignal.OnCancelListener {
    /**
     * The Int argument is not read.
     */
    override fun call(o: Boolean, o1: Int) {
        val this0 = this.target as UgcCreateImageAct
        val visible = o as Boolean

        if (!visible) {
            if ((this0.binding.editPrompt as VEditText).isFocused) {
                (this0.binding.editPrompt as VEditText).clearFocus()
            }
        }
    }

    override fun onCancel() {
        (this.target as CancelableTask.Callback).onCancelled()
    }
}
