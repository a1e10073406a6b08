/*
 * A FrameLayout that binds its inflated children and forwards debounced taps on the history icon
 * to an optional callback, while setImHistoryIcon swaps the icon image.
 */
package dramero.world.android.viewmodel.botchatnew.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.core.BotStoryInfoBarBinding
import app.core.setDebouncedClickListener

class BotStoryInfoBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

  var clickHistoryListener: ((View) -> Unit)? = null

  lateinit var binding: BotStoryInfoBarBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binding needs the inflated children, so setImHistoryIcon must not run before this, or the
    // lateinit binding throws.
    binding = BotStoryInfoBarBinding.bind(this)
    binding.imHistoryIcon.setDebouncedClickListener {
      clickHistoryListener?.invoke(it)
    }
  }

  fun setImHistoryIcon(hasHistory: Boolean?) {
    // drawable ids of the icon with and without history
    val resId = if (hasHistory == true) {
      // A null flag counts the same as false and gets the other drawable.
      2131165985
    } else {
      2131165984
    }
    binding.imHistoryIcon.setImageResource(resId)
  }
}
