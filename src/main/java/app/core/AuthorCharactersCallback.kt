/*
 * Receives one page of an author's characters, stores the envelope on the activity's view model
 * and passes the list to the view; a null envelope changes nothing.
 */
package app.core

import dramero.world.android.network.datakt.CommunityCharactersEnvelope
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

class AuthorCharactersCallback(
    private val activity: AuthorDetailAct,
    private val view: AuthorRelatedCharacterView,
    private val isRefresh: Boolean
): (CommunityCharactersEnvelope?) -> Unit {
    override fun invoke(it: CommunityCharactersEnvelope?) {
        if (it != null) {
            activity.viewModel.charactersEnvelope = it
            val total = it.pagination?.total ?: 0
            // There are no more pages once offset reaches total. For example, offset 20 with total
            // 20 gives true, and missing pagination gives 0 >= 0, also true.
            val noMore = (it.pagination?.offset ?: 0) >= total
            val characters = it.data?.characters ?: ArrayList()
            view.bindCharacters(isRefresh, noMore, characters)
        }
    }
}
