/*
 * Follow button that switches background, text and icon between a following look and a
 * not-following look. After inflation, the text size can be set in the unit that textSize uses and
 * the icon size in dp.
 */
package dramero.world.android.viewmodel.community.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.DimenUtils
import app.core.FollowStatusBinding
import app.core.StringResources
import meow.world.hello.R

class FollowStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context,attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FollowStatusBinding.bind(this)

    }

    /**
     * true selects the following look and false the follow look. Each branch sets all three parts,
     * so calls can repeat in any order.
     */
    fun setStatus(follow: Boolean) {
        if (follow) {
            binding.container.setBackgroundResource(R.drawable.bg_follow_btn_status_following)
            binding.text.text = StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOWING_TAB_NAME)
            binding.image.setImageResource(2131165590)
        } else {
            binding.container.setBackgroundResource(R.drawable.bg_follow_btn_status_follow)
            binding.text.text = StringResources.getString(R.string.MEOW_COMMUNITY_FOLLOW_STATUS_TEXT)
            binding.image.setImageResource(2131165588)
        }
    }

    fun setTextFontSize(fontSize: Int) {
        // The TextView textSize setter takes scaled pixels, so 14 gives 14sp.
        binding.text.textSize = fontSize.toFloat()
    }

    /**
     * Converts dp to pixels for both sides, giving a square icon: 16 sets width and height to
     * dpToPx(16f). Assigning layoutParams back makes the new size take effect.
     */
    fun setImageSize(size: Int) {
        val layoutParams = binding.image.layoutParams
        layoutParams.width = DimenUtils.dpToPx(size.toFloat())
        layoutParams.height = DimenUtils.dpToPx(size.toFloat())
        binding.image.layoutParams = layoutParams
    }

    /**
     * Set in onFinishInflate; every setter reads it, so none may run before inflation.
     */
    lateinit var binding: FollowStatusBinding
}
