/*
 * A single-method callback that takes a FeedCardPagerAdapter of any type argument, so one listener
 * fits every adapter type.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

import dramero.world.android.viewmodel.home.feed.adapter.FeedCardPagerAdapter;

public interface OnLoadMoreListener {

    void onLoadMore(FeedCardPagerAdapter<?> adapter);

}
