package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView

/**
 * The pages of a creator's page, one list of characters per tab name (the creator's chatbots,
 * the ones they like). [callback] loads a page of a tab: (load more, tab name, the tab's list).
 */
class AuthorPagerAdapter(var tabs: List<String>) : RecyclerView.Adapter<AuthorPagerAdapter.PageHolder>() {
    var callback: ((Boolean, String, AuthorRelatedCharacterView) -> Unit)? = null

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = AuthorRelatedCharacterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val name = tabs[position]
        holder.tabName = name
        holder.view.setTabName(name)
    }

    inner class PageHolder(val view: AuthorRelatedCharacterView) : RecyclerView.ViewHolder(view) {
        var tabName: String? = null

        init {
            // A load asked for before the page is bound to a tab is dropped.
            view.setRefreshAndLoadMoreAction { loadMore ->
                val name = tabName
                if (name != null) {
                    callback?.invoke(loadMore, name, view)
                }
            }
        }
    }
}
