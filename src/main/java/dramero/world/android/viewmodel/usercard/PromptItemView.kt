/*
 * Prompt card item that creates its binding through BaseBindingView's createBinding hook and,
 * after inflation, gives the greeting image a 16dp rounded outline.
 */
package dramero.world.android.viewmodel.usercard

import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.DimenUtils
import app.core.PromptItemBinding
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads

class PromptItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseBindingView<BindingContract>(context, attrs) {

    override fun createBinding(): BindingContract {
        return PromptItemBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cast holds because createBinding here always returns a PromptItemBinding.
        val binding = getBinding() as PromptItemBinding
        ViewHelper.setRoundedOutline(binding.greetingIv, 0, 0, DimenUtils.dpToPx(16f))
    }
}
