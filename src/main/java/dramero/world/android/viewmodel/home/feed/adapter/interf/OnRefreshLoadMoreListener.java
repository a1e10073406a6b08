/*
 * Joins both adapter callbacks into one type, so an implementer must supply both onRefresh and
 * onLoadMore.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {

}
