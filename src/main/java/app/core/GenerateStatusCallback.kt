/*
 * Turns each image generation state into a label and button state and passes them, with the state,
 * to the image page.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

/** The generation task's state names the image page's generate button. */
class GenerateStatusCallback(private val act: UgcCreateImageAct) : (ImageGenerateStatus) -> Unit {
    override fun invoke(state: ImageGenerateStatus) {
        // Any state besides PROCESSING and FINISHED, such as FAILED or UNKNOWN, falls back to the
        // plain generate label.
        val text = when (state) {
            ImageGenerateStatus.PROCESSING -> R.string.DRAMERO_BTN_GENERATING
            ImageGenerateStatus.FINISHED -> R.string.ugc_pick_image
            else -> R.string.ugc_generate
        }
        UgcCreateImageAct.onGenerateStateChanged(act, text, act.getButtonState(state), state)
    }
}
