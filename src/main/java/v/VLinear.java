/*
 * A LinearLayout subclass with no added behaviour; each constructor forwards its arguments
 * unchanged to LinearLayout.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VLinear extends LinearLayout {

    public VLinear(Context context) {
        super(context);
    }

    public VLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
