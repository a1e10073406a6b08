/*
 * Shows the owner's emptyView when the count is 0 and hides it otherwise; -1 leaves it unchanged.
 */
package app.core

class VisibilityLambda(private val owner: ConversationListFragment) : (Int?) -> Unit {
    override fun invoke(itemCount: Int?) {
        // 控制空布局显示
        if (itemCount != -1) {
            ViewHelper.setVisible(owner.binding.emptyView, itemCount!! == 0)
        }
    }
}
