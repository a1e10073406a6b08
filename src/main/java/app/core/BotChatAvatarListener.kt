/*
 * Stores the first non-null user's avatar in lastActionId; afterwards, any different avatar
 * refreshes the whole chat list without updating lastActionId.
 */
package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatAvatarListener(private val activity: BotChatAct): (AuthUser?) -> Unit {
   override fun invoke(data: AuthUser?) {
      if (data == null) return
      if (activity.lastActionId.isNullOrEmpty()) {
         activity.lastActionId = data.avatar ?: ""
      } else if (!activity.lastActionId.equals(data.avatar)) {
         activity.adapter.notifyDataSetChanged()
      }
   }
}
