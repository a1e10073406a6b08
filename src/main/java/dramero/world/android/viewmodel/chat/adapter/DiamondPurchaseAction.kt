package dramero.world.android.viewmodel.chat.adapter

import app.core.CharacterCardItem

/**
 * Runs once the diamond balance covers a locked chat image: the image is bought, unless its row
 * shows another item by now.
 */
class DiamondPurchaseAction(private val data: CharacterCardItem, private val view: ChatLeftItemImageView) : () -> Unit {
    override fun invoke() {
        if (view.data === data) view.purchaseCallback?.invoke("")
    }
}
