/*
 * Builds a horizontal, vertically centred bar in code: a square icon followed by a white,
 * single-line title. Both child views are created in the constructor, so the setters can reach
 * them as soon as the bar exists. Each setter forwards to one of those two views.
 */
package v.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The title bar of the web screens: a back icon on the left and the page title beside it. */
public class VNavigationBar extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView title;

    public VNavigationBar(Context context) {
        this(context, null);
    }

    public VNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 48 dp to pixels with the display density, so density 3 gives 144 px; the int
        // cast truncates any fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftIcon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(17);
        title.setSingleLine(true);
        // Zero width with weight 1 gives the title all the width the icon leaves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setLeftIconResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftIconOnClick(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
