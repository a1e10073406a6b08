/*
 * Applies the app's font attributes from the XML at construction and sends text appearance changes
 * through the same helper.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.core.FontAttributeHelper;

/** A button whose font follows the app's font attributes, like VText. */
public class VButton extends AppCompatButton {

    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontAttributeHelper.applyFontAttributes(this, context, attrs);
    }

    /**
     * Final, so subclasses cannot go round the helper; the super method is not called here.
     */
    @Override
    public final void setTextAppearance(Context context, int resId) {
        FontAttributeHelper.applyTextAppearance(this, context, resId);
    }
}
