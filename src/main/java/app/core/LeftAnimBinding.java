package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltelor.library.svga.SVGAnimationView;

/** Views of R.layout.chat_bot_left_text_anim_view: a bot bubble's text, its refresh button and the typing animation. */
public final class LeftAnimBinding implements BindingContract {
    public final TextView text;
    public final View refresh;
    public final FrameLayout loading;
    public final SVGAnimationView svgaPlayer;

    public LeftAnimBinding(TextView text, View refresh, FrameLayout loading, SVGAnimationView svgaPlayer) {
        this.text = text;
        this.refresh = refresh;
        this.loading = loading;
        this.svgaPlayer = svgaPlayer;
    }
}
