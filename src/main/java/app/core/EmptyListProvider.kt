/*
 * Returns a new ListWrapper over an empty list on each call; instance is one shared provider.
 */
package app.core

import kotlin.collections.emptyList
import app.core.ExploreBannerAdapter2 as ListWrapper

class EmptyListProvider : Function0<ListWrapper> {
    override fun invoke(): ListWrapper {
        return ListWrapper(emptyList())
    }

    companion object {
        val instance = EmptyListProvider()
    }
}
