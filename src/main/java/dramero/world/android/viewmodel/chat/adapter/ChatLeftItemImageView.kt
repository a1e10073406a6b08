/*
 * Shows a character image message whose clicks either open the picture large, ask for a reveal, or
 * start a paid reveal with diamonds or an ad. Each purchase click first records two tracking
 * events through AppState.track and then calls purchaseCallback with an empty string, so the host
 * decides what the purchase does. The data field drives only the image and diamond clicks; the ad
 * click tracks and fires without reading it.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import app.core.AppState
import app.core.BaseBindingView
import app.core.CharacterCardItem
import app.core.isFreeAd
import app.core.isFreeDiamonds
import app.core.ChatLeftImageBinding
import app.core.setDebouncedClickListener

class ChatLeftItemImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<ChatLeftImageBinding>(context, attrs) {

    var data: CharacterCardItem? = null
    var purchaseCallback: ((String) -> Unit)? = null
    var userCardCallback: (() -> Unit)? = null
    var revealCallback: (() -> Unit)? = null
    var adRevealCallback: ((String) -> Unit)? = null
    var showBigImageListener: ((String) -> Unit)? = null

    val pendingTask = Runnable {
        adRevealCallback?.invoke("")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.img.setDebouncedClickListener {
            // A revealed picture opens large; a locked one asks to be revealed.
            val item = data
            // The large view opens only when data is set and the item is neither isFreeDiamonds
            // nor isFreeAd; a null data also takes the reveal branch.
            if (item != null && !item.isFreeDiamonds() && !item.isFreeAd()) {
                showBigImageListener?.invoke(item.imageUrl)
            } else {
                adRevealCallback?.invoke("")
            }
        }
        binding.diamondView.setDebouncedClickListener {
            // With no data nothing is tracked and purchaseCallback is not called, since the
            // purchase event needs diamondNum.
            val data = data ?: return@setDebouncedClickListener
            AppState.track.trackEvent(
                "e_reveal_photos", hashMapOf(
                    "type" to "diamonds"
                )
            )
            AppState.track.trackEvent(
                "e_purchase_event_all", hashMapOf(
                    "type" to "diamonds", "num" to data.diamondNum.toString()
                )
            )
            purchaseCallback?.invoke("")
        }

        binding.adView.setDebouncedClickListener {
            AppState.track.trackEvent(
                "e_reveal_photos", hashMapOf(
                    "type" to "ad"
                )
            )
            AppState.track.trackEvent(
                "e_purchase_event_all", hashMapOf(
                    "type" to "ad"
                )
            )
            purchaseCallback?.invoke("")
        }

        binding.avatar.setDebouncedClickListener {
            userCardCallback?.invoke()
        }
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.userCardCallback = showUserCard
    }

    override fun createBinding(): ChatLeftImageBinding {
        return ChatLeftImageBinding.bind(this)
    }
}
