package v;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** An image view that loads its image from a URL through Fresco. */
public class VDraweeView extends SimpleDraweeView {

    public VDraweeView(Context context) {
        super(context);
    }

    public VDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads url; an empty or null url clears the image. */
    public void setImageUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : url);
    }
}
