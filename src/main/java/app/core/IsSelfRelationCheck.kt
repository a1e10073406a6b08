/*
 * Returns true when the relation list's publicId matches the signed-in user's; TextUtils.equals
 * also returns true when both are null.
 */
package app.core

import android.text.TextUtils
import dramero.world.android.viewmodel.community.relation.RelationListAct

class IsSelfRelationCheck(
    private val act: RelationListAct
) : () -> Boolean {

    override fun invoke(): Boolean {
        return TextUtils.equals(
            act.publicId,
            AppState.getAccount().authUser?.publicId
        )
    }
}
