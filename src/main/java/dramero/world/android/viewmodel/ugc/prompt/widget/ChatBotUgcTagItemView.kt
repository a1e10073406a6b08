/*
 * Renders one tag as a chip with a text label and an 8dp outline. bindTag sets the name and, when
 * highlight is true, switches the text to the bright color. setItemSelected sets the label's
 * selected state and switches between the bright and the dimmed color. bindTag never resets the
 * color when highlight is false, so a reused view keeps its last color unless setItemSelected is
 * also called.
 */
package dramero.world.android.viewmodel.ugc.prompt.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.DimenUtils
import app.core.TagItemBinding
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads
import meow.world.hello.R
import dramero.world.android.network.datakt.PlayTag

class ChatBotUgcTagItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Assigned in onFinishInflate; bindTag and setItemSelected must only run after inflation.
     */
    lateinit var binding: app.core.TagItemBinding


    fun bindTag(tag: PlayTag, highlight: Boolean) {
        binding.tagName.text = tag.Name
        if (highlight) {
            binding.tagName.setTextColor(context.resources.getColor(R.color.white_trans_90));
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = app.core.TagItemBinding.bind(this)
        ViewHelper.setRoundedOutline(this, 0, 0, DimenUtils.dpToPx(8f))
    }

    fun setItemSelected(selected: Boolean) {
        // The setTextColor calls below replace any color state list on the label, so the text
        // color comes from these calls and not from the selected state.
        binding.tagName.isSelected = selected
        if (selected) {
            binding.tagName.setTextColor(context.resources.getColor(R.color.white_trans_90));
        } else {
            binding.tagName.setTextColor(context.resources.getColor(R.color.white_alpha_30));
        }
    }

    companion object {
        const val DEFAULT_STATE = 0;
    }
}
