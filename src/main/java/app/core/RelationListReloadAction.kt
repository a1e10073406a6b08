/*
 * Invoking it only dismisses relationList's progress dialog; nothing is reloaded here.
 */
package app.core

import dramero.world.android.viewmodel.community.relation.RelationListAct

class RelationListReloadAction(private val relationList: RelationListAct) : Function0<Unit> {
    @Override
    override fun invoke() {
        relationList.dismissProgressDialog()
    }
}
