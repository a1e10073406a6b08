/*
 * Two no-argument callbacks, one for the top side and one for the bottom side.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

public interface OnSideListener {
    void onTopSide();

    void onBottomSide();
}
