/*
 * An AppCompatImageView subclass with no added behaviour; both constructors forward their
 * arguments unchanged to the superclass.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VImage extends AppCompatImageView {

    public VImage(Context context) {
        super(context);
    }

    public VImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
