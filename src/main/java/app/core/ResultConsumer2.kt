/*
 * Reacts to connectivity results by refreshing screen state, and does so only when the network is
 * reported as up.
 */
package app.core

import android.net.NetworkInfo
import java.util.Objects
import dramero.world.android.viewmodel.app.DrameRoAct

/**
 * kind 0 reacts to network info for DrameRoAct. Every other kind reacts to a connectivity flag for
 * the conversation list.
 */
class ResultConsumer2(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(item: Any?) {
        when (kind) {
            0 -> {
                val chatAct = target as DrameRoAct
                val networkInfo = item as NetworkInfo?
                val currentNetworkId = DrameRoAct.defaultFlag
                Objects.requireNonNull(chatAct)
                // Only a connected result does any work. The active chat is closed first, and then
                // onPostInit is called.
                if (NetworkUtils.isConnected(networkInfo)) {
                    chatAct.closeChatIfActive()
                    chatAct.onPostInit()
                }
            }
            else -> {
                val fragment = target as ConversationListFragment
                // A null item fails this cast.
                val isNetworkConnected = item as Boolean
                val companion = ConversationListFragment.Companion
                // A false flag leaves the conversation list as it is.
                if (isNetworkConnected) {
                    fragment.loadConversations(false)
                }
            }
        }
    }
}
