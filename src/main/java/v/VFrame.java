/*
 * A FrameLayout subclass that adds no behaviour of its own; each of its three constructors passes
 * its arguments straight to FrameLayout.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VFrame extends FrameLayout {

    public VFrame(Context context) {
        super(context);
    }

    public VFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
