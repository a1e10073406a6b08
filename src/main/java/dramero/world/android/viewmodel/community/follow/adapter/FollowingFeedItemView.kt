/*
 * Binds a followed-feed card layout once it is inflated, gives the card a rounded outline and
 * attaches debounced click handlers to the binding's view and to the avatar.
 */
package dramero.world.android.viewmodel.community.follow.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.core.AppHelper2
import app.core.ClickDispatcher2
import app.core.FollowingFeedItemBinding
import app.core.ViewClickAction
import app.core.ViewHelper

import dramero.world.android.network.datakt.CommunityFollowFeed

class FollowingFeedItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    lateinit var binding: FollowingFeedItemBinding
    /**
     * Never assigned here; reading it before another caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feed: CommunityFollowFeed

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must wait until inflation has finished so the child views exist; using binding
        // before this runs throws.
        binding = FollowingFeedItemBinding.bind(this)
        ViewHelper.setRoundedOutline(binding.card, AppHelper2.dpToPx(-12), 0, AppHelper2.dpToPx(12))
        ViewHelper.setDebouncedClickListener(binding.binding, ClickDispatcher2(this, 3), null)
        ViewHelper.setDebouncedClickListener(binding.recomAvatar, ViewClickAction(this, 3), null)
    }

}
