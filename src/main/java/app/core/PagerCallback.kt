package app.core

import dramero.world.android.network.datakt.CommunityCharactersEnvelope
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/**
 * Loads a page of a creator's tab: the likes tab (the second tab name) lists the characters the
 * creator likes, the other one the creator's own chatbots. A load more goes on from the offset of
 * that tab's last page, and does nothing once every page is in.
 */
class PagerCallback(private val act: AuthorDetailAct) : (Boolean, String, AuthorRelatedCharacterView) -> Unit {
    override fun invoke(isLoadMore: Boolean, tabName: String, view: AuthorRelatedCharacterView) {
        val viewModel = act.viewModel
        val likes = tabName == viewModel.tabNames[1]
        var offset = 0
        if (isLoadMore) {
            val pagination = (if (likes) viewModel.likesEnvelope else viewModel.chatBotsEnvelope)?.pagination ?: return
            if (pagination.offset >= pagination.total) {
                return
            }
            offset = pagination.offset
        }
        val userId = act.userId ?: return
        val limit = act.pageSize
        LiveDataBuilder.build(IoDispatcher2.io) {
            if (likes) fetchLikedCharacters(userId, offset, limit) else CommunityCharactersCall(userId, offset, limit)()
        }.observe(act) { result ->
            result.fold({ envelope: CommunityCharactersEnvelope ->
                if (likes) viewModel.likesEnvelope = envelope else viewModel.chatBotsEnvelope = envelope
                AuthorRelatedLoadHandler(act, view, isLoadMore).invoke(envelope)
            }, { error ->
                // The list stops its spinner with what it has; the page reports the error.
                view.updateCharacters(isLoadMore, false, emptyList())
                act.showError(error, false)
            })
        }
    }
}
