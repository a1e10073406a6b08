/*
 * Combines one query, callBackBlockPos, which returns an int, with four void notifications that
 * carry an int swipe state or page position.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

public interface OnSwipeListener {

    int callBackBlockPos();

    void onSwipeState(int state);

    void onPageSelected(int position);

    void onSwipeUpPage(int position);

    void onSwipeDownPage(int position);
}
