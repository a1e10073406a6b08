package app.core

/**
 * Told of each conversation row that is bound: when the second-to-last row shows and the server
 * has more plays, the next page is loaded.
 */
class ConversationItemClick(private val fragment: ConversationListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position != fragment.adapter.itemCount - 2) return
        val pagination = fragment.viewModel.scenes.value?.pagination ?: return
        if (pagination.offset < pagination.total) {
            fragment.fetchConversations(true)
        }
    }
}
