/*
 * Passes each relation status change on to the view's changeStatusAction, read at call time, and
 * drops the call when no action is set.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationListenerForwarder(
    val view: RelationRecyclerView
) : Lambda<Unit>(3), Function3<Boolean, String, Int, Unit> {
    override fun invoke(status: Boolean, otherUserId: String, position: Int) {
        val v = view.changeStatusAction
        if (v != null) {
            v.invoke(status, otherUserId, position)
        }
    }
}
