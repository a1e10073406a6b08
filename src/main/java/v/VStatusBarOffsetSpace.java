/*
 * An empty view whose height is always exactly the status bar height reported by the helper,
 * whatever the parent asks; its width is measured normally from the parent's spec.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.MeasureSpecs;
import app.core.ViewHelper;

public class VStatusBarOffsetSpace extends View {

    public VStatusBarOffsetSpace(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpecs.exactly(ViewHelper.getStatusBarHeight()));
    }
}
