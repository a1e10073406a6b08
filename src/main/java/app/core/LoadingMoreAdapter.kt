/*
 * Supplies a single loading-more footer row for a paged list, with one layout for every load state
 * and a progress view shown only while loading.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R

class LoadingMoreAdapter : LoadStateAdapter2<LoadingMoreAdapter.LoadingViewHolder>(false) {

  class LoadingViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_default_loading_more, parent, false)
    ) {
        /**
         * The non-null assertion throws at inflation if the layout has no loading_progress view.
         */
        val progress: View = itemView.findViewById<View>(R.id.loading_progress)!!
  }

  override fun getItemViewType(loadState: LoadState): Int {
    // Every load state maps to the same view type, the footer layout's resource id, so one holder
    // kind serves all states.
    return R.layout.layout_default_loading_more
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
      loadState: LoadState
  ): LoadingMoreAdapter.LoadingViewHolder {
    return  LoadingViewHolder(parent)
  }

  override fun onBindViewHolder(
      holder: LoadingMoreAdapter.LoadingViewHolder,
      loadState: LoadState
  ) {
      // Only the loading state shows the progress view; not-loading, whether or not the end was
      // reached, and error both hide it.
      when (loadState) {
          is LoadState.LoadStateNotLoading -> {
              if (loadState.endOfPaginationReached) {
                  holder.progress.visibility = View.GONE
              } else {
                  holder.progress.visibility = View.GONE
              }
          }
          is LoadState.LoadStateLoading -> {
              holder.progress.visibility = View.VISIBLE
          }
          is LoadState.LoadStateError -> {
              holder.progress.visibility = View.GONE
          }
      }
    }
}
