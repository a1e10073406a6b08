package dramero.world.android.viewmodel.community.relation.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ActionDispatcher2
import app.core.ClickDispatcher5
import app.core.RelationShipItemBinding
import app.core.ViewHelper
import dramero.world.android.network.datakt.CreatorData
import dramero.world.android.viewmodel.community.common.FollowStatusView

class RelationShipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var data: CreatorData? = null

    lateinit var binding: RelationShipItemBinding
    lateinit var statusView: FollowStatusView

    var changeFollowStatusAction: ((followStatus: Boolean, publicId: String) -> Unit)? = null

    /**
     * The follow button gets its own debounced listener, so taps on it are dispatched apart from
     * taps on the rest of the row.
     */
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
