/*
 * Applies font attributes from the XML and sends text appearance changes through the font helper,
 * as VButton does.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.FontAttributeHelper;

/** An edit text whose font follows the app's font attributes, like VText. */
public class VEditText extends AppCompatEditText {

    /**
     * Built from code with no attributes, so no font attributes are applied.
     */
    public VEditText(Context context) {
        super(context);
    }

    public VEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontAttributeHelper.applyFontAttributes(this, context, attrs);
    }

    /**
     * Final and handled wholly by the helper; the super method is not called.
     */
    @Override
    public final void setTextAppearance(Context context, int resId) {
        FontAttributeHelper.applyTextAppearance(this, context, resId);
    }
}
