package app.core

import dramero.world.android.network.datakt.conversation.DrameRoPlay

/** A conversation row's delete button: the play is deleted on the server, then the list reloads. */
class ItemAction(private val fragment: ConversationListFragment, private val kind: Int) : ActionCallback3<DrameRoPlay> {
    override fun call(play: DrameRoPlay) {
        val playId = play.playId ?: return
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(ConversationRepository.deletePlay(playId)) })
            .observe(fragment.viewLifecycleOwner) { result ->
                if (result.isSuccess) fragment.viewModel.refresh()
            }
    }
}
