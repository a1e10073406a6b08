package app.core;

import com.weltelor.library.svga.SVGAnimationView;

/** The view of R.layout.layout_feed_card_guide that FeedCardSwipeGuide plays: the swipe tip animation. */
public final class LayoutFeedCardGuideBinding {
    public final SVGAnimationView tipSvga;

    public LayoutFeedCardGuideBinding(SVGAnimationView tipSvga) {
        this.tipSvga = tipSvga;
    }
}
