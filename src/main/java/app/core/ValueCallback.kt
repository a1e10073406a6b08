package app.core

/**
 * kind 0 expects a ConversationListViewModel target; any other kind expects a HomeFragment and a
 * Boolean value.
 */
class ValueCallback(val target: Any, val kind: Int) : ValueObserver<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            (target as ConversationListViewModel).conversations.value = value as List<*>?
        } else {
            val fragment = target as HomeFragment
            fragment.run {
                hasMore = value as Boolean
                if (fragment.showingTip) {
                    // The fragment is only pushed the new value while its tip is showing.
                    fragment.updateHasMore(value)
                }
            }
        }
    }
}
