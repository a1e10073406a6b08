/*
 * Click handler for a profile card's story: logs the click, reports e_swipe_click_story with the
 * character id when present, and toggles the text's line limit.
 */
package app.core

import android.view.View
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.home.stack.ProfileCardLight

/**
 * 故事卡片点击：上报点击事件，并在两种行数之间切换故事文本
 */
class StorySwipeClickListener(
	val character: Character,
	val card: ProfileCardLight
) : View.OnClickListener {
	override fun onClick(v: View) {
		ViewTracker.trackClick(v)

		character.id?.let {
			AppState.instance.tracker().trackEvent("e_swipe_click_story", hashMapOf("rid" to it))
		}

		// Any limit other than expandedMaxLines, including the initial one, switches to expanded;
		// expanded switches to collapsed.
		card.binding.userDesc.setMaxLines(
			if (card.binding.userDesc.getMaxLines() == card.expandedMaxLines) card.collapsedMaxLines
			else card.expandedMaxLines
		)
		// Selected mirrors whether the text is now expanded.
		card.binding.userDesc.isSelected =
			(card.binding.userDesc.getMaxLines() == card.expandedMaxLines)

		ViewHelper.layoutBottom(card.binding.userInfo)
	}
}
