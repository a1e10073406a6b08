/*
 * A single-method refresh callback whose wildcard parameter accepts a FeedCardPagerAdapter of any
 * type argument.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

import dramero.world.android.viewmodel.home.feed.adapter.FeedCardPagerAdapter;

public interface OnRefreshListener {
    void onRefresh(FeedCardPagerAdapter<?> adapter);
}
