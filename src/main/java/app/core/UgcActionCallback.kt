package app.core

import dramero.world.android.network.datakt.Character

/**
 * A page of an explore channel's characters: appended after the list or replacing it; hasMore
 * tells whether another page may follow. A failed page (null) only ends the refresh.
 */
class UgcActionCallback(
    private val append: Boolean,
    private val fragment: UgcCharacterListFragment,
) : ResultCallback4<List<Character>, Boolean> {
    override fun call(characters: List<Character>?, hasMore: Boolean) {
        fragment.binding.refreshLayout.finishRefresh()
        if (characters == null) {
            fragment.helper.forwardValue(LoadState.LoadStateError)
            return
        }
        if (append) fragment.listAdapter.addAll(characters) else fragment.listAdapter.updateItems(characters)
        fragment.helper.forwardValue(LoadState.LoadStateNotLoading(endOfPaginationReached = !hasMore))
    }
}
