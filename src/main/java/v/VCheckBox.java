/*
 * A check box that applies the app's font attributes from its XML attributes once, at
 * construction.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.FontAttributeHelper;

public class VCheckBox extends AppCompatCheckBox {

    public VCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontAttributeHelper.applyFontAttributes(this, context, attrs);
    }
}
