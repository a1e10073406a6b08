/*
 * Renders one row of the relation list from a CreatorData and hands taps on the row and on its
 * follow button to debounced listeners. onFinishInflate binds the layout and sizes the follow
 * button. The data setter then writes the avatar, name, follower line and button state, so data
 * must be set only after inflation.
 */
package dramero.world.android.viewmodel.community.relation.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ActionDispatcher2
import app.core.AppState
import app.core.CharacterFormatter
import app.core.ClickDispatcher5
import app.core.MeowApplication
import app.core.RelationShipItemBinding
import app.core.StringResources
import app.core.ViewHelper
import dramero.world.android.network.datakt.CommunityRelationshipStatus
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.network.datakt.CreatorStatus
import meow.world.hello.R
import dramero.world.android.viewmodel.community.common.FollowStatusView

class RelationShipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The user of the row: avatar, nickname (the public id for a deleted user), follower count and
     * the follow button's state, which the signed-in user's own row does not show.
     */
    var data: CreatorData? = null
        set(value) {
            field = value
            // Setting null stores it but leaves the views showing the previous user.
            value ?: return
            val deleted = value.status == CreatorStatus.DELETED.value
            // A deleted user gets an empty avatar source instead of the stored avatar.
            MeowApplication.imageLoader.load(binding.avatar, if (deleted) "" else value.avatar, null)
            binding.nickname.text = if (deleted) value.publicId else value.nickname
            // The line is the followers tab label, a colon, and the count formatted by
            // CharacterFormatter, which gets null when userStats is missing.
            binding.followersText.text = StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME) + ":" +
                CharacterFormatter.secondaryInstance.formatCount(value.userStats?.followers)
            // setStatus gets true only when relationship equals the FOLLOW value; any other value
            // passes false.
            statusView.setStatus(value.relationship == CommunityRelationshipStatus.FOLLOW.value)
            ViewHelper.setVisible(statusView, value.userId != AppState.account.currentUserId())
        }

    lateinit var binding: RelationShipItemBinding
    lateinit var statusView: FollowStatusView

    var changeFollowStatusAction: ((followStatus: Boolean, publicId: String) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = RelationShipItemBinding.bind(this)
        statusView = binding.followStatus.root
        statusView.setImageSize(16)
        statusView.setTextFontSize(14)
        ViewHelper.setDebouncedClickListener(statusView, ActionDispatcher2(this, 1), null)
        ViewHelper.setDebouncedClickListener(
            this,
            ClickDispatcher5(this, 0),
            null
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
