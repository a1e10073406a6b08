/*
 * Provides one tab button that inflates tab_bar_item, remembers its HomeTab, and switches its icon
 * and text colour between the tab's active and inactive resources. It also shows a numeric badge.
 * bindTab must run before setSelectedState, because setSelectedState reads the lateinit tab.
 */
package dramero.world.android.viewmodel.main

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import kotlin.jvm.JvmOverloads
import app.core.DimenUtils
import app.core.HomeTab
import app.core.TabBarItemBinding
import meow.world.hello.R

class TabBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    var binding: TabBarItemBinding
    lateinit var tab: HomeTab

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_bar_item, this, false)
        addView(view)
        binding = TabBarItemBinding.bind(view)
    }

    fun bindTab(tab: HomeTab) {
        // The Ugc tab gets a larger image, 52dp wide, with its height and top margin taken from
        // DimenUtils. The cast requires the image's parent to be a FrameLayout, and assigning the
        // params back applies the new size.
        if (tab == HomeTab.Ugc) {
            val params = binding.image.layoutParams as FrameLayout.LayoutParams
            params.width = DimenUtils.dpToPx(52f)
            params.height = DimenUtils.UGC_BUTTON_HEIGHT
            params.topMargin = DimenUtils.UGC_TOP_MARGIN
            binding.image.layoutParams = params
        }
        this.tab = tab
        binding.redDot.visibility = View.GONE
        setSelectedState(false)
    }

    /**
     * The red dot is always hidden here. A count of 0 or below hides the number, 42 shows "42",
     * and 150 shows "99+".
     */
    fun setBadgeCount(count: Int) {
        binding.redDot.visibility = View.GONE
        binding.numDot.visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.numDot.text = if (count < 100) count.toString() else "99+"
    }

    /**
     * Text colours are resource ids on the tab, resolved through ContextCompat against this view's
     * context.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            binding.image.setImageResource(tab.activeImageSrc)
            binding.tv.setTextColor(ContextCompat.getColor(context, tab.textColorSelected))
        } else {
            binding.image.setImageResource(tab.inactiveImageSrc)
            binding.tv.setTextColor(ContextCompat.getColor(context, tab.textColorUnselected))
        }
    }
}
