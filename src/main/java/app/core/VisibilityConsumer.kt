/*
 * Dispatches an item by kind. Kinds 0 and 1 pass it to a stored function. Any other kind switches
 * a conversation list between its content frame and its empty view.
 */
package app.core

class VisibilityConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(item: Any?) {
        when (kind) {
            0 -> {
                val consumer = target as (Any?) -> Unit
                val companion = ChoicePresenter.Companion
                consumer.invoke(item)
            }
            1 -> {
                val consumer = target as (Any?) -> Unit
                consumer.invoke(item)
            }
            else -> {
                val fragment = target as ConversationListFragment
                // A null item fails this cast.
                val isVisible = item as Boolean
                val companion = ConversationListFragment.Companion
                val container = fragment.binding.contentFrame
                // The content frame and the empty view always get opposite visibility, so one is
                // shown while the other is hidden.
                ViewHelper.setVisible(container, isVisible)
                ViewHelper.setVisible(fragment.binding.emptyView, !isVisible)
            }
        }
    }
}
