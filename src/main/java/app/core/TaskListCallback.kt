/*
 * When a result has tasks, shows the fragment's task header and list, replaces the adapter's items
 * and refreshes them. A null result or an empty list hides both, leaving the old adapter items in
 * place.
 */
package app.core

import dramero.world.android.network.datakt.MeowTaskBean

class TaskListCallback(
    private val fragment: RelationFragment,
) : (MeowTaskBean?) -> Unit {

    override fun invoke(it: MeowTaskBean?) {
        val list = it?.taskList.orEmpty()
        if (list.isNotEmpty()) {
            ViewHelper.setVisible(fragment.binding.taskHeader, true)
            ViewHelper.setVisible(fragment.binding.taskRecycler, true)
            fragment.adapter.tasks.clear()
            fragment.adapter.tasks.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        } else {
            ViewHelper.setVisible(fragment.binding.taskHeader, false)
            ViewHelper.setVisible(fragment.binding.taskRecycler, false)
        }
    }
}
