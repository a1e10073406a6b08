package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.Conversation
import dramero.world.android.network.datakt.conversation.DrameRoPlay
import dramero.world.android.viewmodel.chat.ChatAct

/** Told the stored conversation of a play card that was picked (kind 0): opens the play's chat. */
class PlayCardCallback(private val fragment: ConversationListFragment, private val play: DrameRoPlay, private val kind: Int) : Observer<Conversation?> {
    override fun onChanged(value: Conversation?) {
        ChatAct.launch(fragment.requireContext(), play.playId)
    }
}
