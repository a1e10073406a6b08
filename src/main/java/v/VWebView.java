/*
 * A WebView subclass that adds nothing; both constructors forward to the matching WebView
 * constructors.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VWebView extends WebView {

    public VWebView(Context context) {
        super(context);
    }

    public VWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
