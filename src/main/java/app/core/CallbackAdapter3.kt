/*
 * Routes an observed value by kind: kinds 0 and 1 pass it to a one-argument function, and any
 * other kind treats the target as a conversation list fragment that loads another page when the
 * value is true.
 */
package app.core

class CallbackAdapter3(private val target: Any, private val kind: Int) :
    DataObserver {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as Function1<Any?, Unit>).invoke(value)
            1 -> (target as Function1<Any?, Unit>).invoke(value)
            else -> {
                val fragment = target as ConversationListFragment
                if (value as Boolean == true) {
                    val conversations = fragment.viewModel.conversations.value
                    if (conversations != null) {
                        // Both pagination fields must be present, because a null offset or total
                        // throws here.
                        val currentOffset = conversations.pagination?.offset!!
                        val total = conversations.pagination?.total!!
                        // Load the next page only while more conversations remain
                        if (currentOffset < total) {
                            val ff = fragment
                            ff.loadConversations(true)
                        }
                    }
                }
            }
        }
    }
}
