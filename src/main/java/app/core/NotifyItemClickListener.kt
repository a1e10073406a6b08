/*
 * Handles child clicks in the notification center list by playing a click sound and opening the
 * character detail screen when the tapped notification has a character.
 */
package app.core

import android.view.View
import dramero.world.android.network.datakt.NotificationItemData
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.notify.NotifyCenterAct

class NotifyItemClickListener(
    private val activity: NotifyCenterAct
) : RecyclerAdapter.OnItemChildClickListener<Any?> {
    override fun onItemChildClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
        val act = activity
        view.context?.let { ClickSound.playClickSound(it) }
        // Reads from the activity's own adapter, not the adapter argument; any item that is not
        // NotificationItemData throws here.
        val item = act.listAdapter.items[position] as NotificationItemData
        // 进入角色卡
        item.character?.apply {
            CharacterDetailAct.start(act, this, false, "notification")
        }
    }
}
