/*
 * When a relation list load fails, passes clearExisting, false and an empty list to the view's
 * submitData. Then it lets the activity handle the error.
 */
package app.core

import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationFailCallback internal constructor(private val view: RelationRecyclerView, private val clearExisting: Boolean, private val activity: RelationListAct) : (Throwable) -> Unit {
	override fun invoke(e:Throwable) {
		view.submitData(clearExisting, false, ArrayList())
		activity.handleError(e, true)
	}
}
