/*
 * Supplies one full-size page per tab name; each page is a relation list view inflated from a
 * layout and given its tab name when bound. The adapter holds three optional callbacks, and every
 * page's list calls them through its view holder. The holder adds the tab name and the list view
 * itself before passing events on. A callback left null makes its event do nothing, and the self
 * check then answers false.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import meow.world.hello.R

import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationAdapter(
    @NonNull data: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var refreshAction: ((Boolean, String, RelationRecyclerView) -> Unit)? = null

    var statusAction: ((Boolean, String, Int, RelationRecyclerView) -> Unit)? = null

    var isMySelfCheck: (() -> Boolean)? = null

    @NonNull
    var tabs: List<String> = data

    val otherViewType: Int = 1

    override fun getItemViewType(i: Int): Int {
        // Type is 0 only when the tab name equals the localized followers tab string, else 1;
        // creation and binding ignore the type, so every page uses the same layout.
        return if (StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME) == tabs[i]) 0 else otherViewType
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, i: Int) {
        val relationViewHolder = holder as RelationViewHolder
        val str = tabs[i]
        ImageCodecUtils.logInfo("DEV:Com", "RelationRecyclerview-renderView:$str")
        relationViewHolder.tabName = str
        relationViewHolder.recyclerView.setTabName(str)
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val recyclerView = RelationListBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_relation_list_recycler_view, parent, false)).root
        // -1 is MATCH_PARENT for width and height, so each page fills the parent.
        recyclerView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return RelationViewHolder(recyclerView)
    }

    override fun getItemCount(): Int = tabs.size

    inner class RelationViewHolder(@NonNull val recyclerView: RelationRecyclerView) :
        RecyclerView.ViewHolder(recyclerView) {
        var tabName: String? = null

        init {
            // Refresh events are dropped until the holder has been bound, because tabName stays
            // null before then.
            recyclerView.refreshAndLoadMoreAction = { z ->

                val str = tabName
                if (str != null) {
                    val function2 = refreshAction
                    if (function2 != null) {
                        function2(z, str, recyclerView)
                    }
                }
            }
            recyclerView.changeStatusAction = { z, str, i ->

                val function4 = statusAction
                if (function4 != null) {
                    function4(z, str, i, recyclerView)
                }
            }
            recyclerView.checkIsMySelfAction = {

                isMySelfCheck?.invoke() ?: false
            }
        }
    }
}
