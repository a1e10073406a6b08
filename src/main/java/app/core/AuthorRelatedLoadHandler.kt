/*
 * Applies one page of author-related characters: it stores the envelope on the activity's view
 * model and passes the characters, the loadMore flag and an end-of-list flag to the view. A null
 * envelope changes nothing.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.CommunityCharactersEnvelope
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/**
 * 作者相关角色拉取的回调
 */
class AuthorRelatedLoadHandler(
    val activity: AuthorDetailAct,
    val view: AuthorRelatedCharacterView,
    val loadMore: Boolean,
) : Lambda<Unit>(1),
    Function1<CommunityCharactersEnvelope?, Unit> {
    override fun invoke(envelope: CommunityCharactersEnvelope?) {
        if (envelope != null) {
            activity.viewModel.currentEnvelope = envelope
            // Missing pagination gives offset 0 and total 0, which counts as the end; offset 20
            // with total 45 does not.
            val total = envelope.pagination?.total ?: 0
            // no more pages once the offset reaches the total
            val isEnd = (envelope.pagination?.offset ?: 0) >= total
            val characters = envelope.data?.characters ?: ArrayList()
            view.updateCharacters(loadMore, isEnd, characters)
        }
    }
}
