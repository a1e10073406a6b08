/*
 * On a failed relation-list load, submits an empty list with the same refreshing flag and false,
 * then passes the error to owner.handleError with true. The list is emptied before the error is
 * handled.
 */
package app.core

import java.util.ArrayList
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationErrorLambda(private val listView: RelationRecyclerView, private val refreshing: Boolean, private val owner: RelationListAct) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // 加载失败时的处理
        handleNetworkFailure(error)
    }

    private fun handleNetworkFailure(error: Throwable) {
        // 提交空列表
        listView.submitData(refreshing, false, ArrayList())

        // 交给页面处理错误
        owner.handleError(error, true)
    }
}
