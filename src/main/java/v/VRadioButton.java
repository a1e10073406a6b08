/*
 * A radio button that applies the app's font attributes from XML at construction and sends
 * text-appearance changes through the same font helper instead of the platform handling.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import app.core.FontAttributeHelper;

public class VRadioButton extends AppCompatRadioButton {

    public VRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontAttributeHelper.applyFontAttributes(this, context, attrs);
    }

    @Override
    public final void setTextAppearance(Context context, int textAppearanceStyleResId) {
        FontAttributeHelper.applyTextAppearance(this, context, textAppearanceStyleResId);
    }
}
