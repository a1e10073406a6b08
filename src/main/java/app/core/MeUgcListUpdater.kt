/*
 * Replaces the detail screen adapter's items with a fetched list and redraws; a null list leaves
 * the current items untouched.
 */
package app.core

import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct

class MeUgcListUpdater(val activity: MeUgcCharacterDetailAct) : (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        if (list != null) {
            val adapter = activity.adapter
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
