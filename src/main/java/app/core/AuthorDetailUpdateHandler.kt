/*
 * Applies a (publicId, following) pair to the open author page, posting (true, following) only
 * when the id matches the shown creator.
 */
package app.core

import kotlin.Pair
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

class AuthorDetailUpdateHandler(private val activity: AuthorDetailAct) :
        (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        val creator = activity.creator
        if (creator != null && creator.publicId == pair.first) {
            activity.viewModel.followState.post(true to (pair.second as Boolean))
        }
    }
}
