package app.core

import kotlin.jvm.internal.Lambda

class LoadMoreOnBindLambda(val owner: ConversationListFragment) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // value must be a Number; with 10 items, binding position 8 requests more.
        val position = (value as Number).toInt()
        // Request more data when the second-to-last item is bound
        if (position == owner.adapter.itemCount - 2) {
            owner.viewModel.loadMore.l(true)
        }
    }
}
