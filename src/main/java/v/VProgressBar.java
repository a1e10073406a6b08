/*
 * Builds the bar's indeterminate drawable as a circular progress drawable from styled attributes,
 * falling back to default color, stroke width, speed and sweep-angle resources for any attribute
 * not set. In the layout editor it skips attribute reading and uses a drawable with builder
 * defaults. Invalid values throw IllegalArgumentException from the constructor, so a bad attribute
 * makes inflation fail.
 */
package v;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.core.CircleProgressDrawable;
import app.core.ValueChecks;

import meow.world.hello.R;

public class VProgressBar extends ProgressBar {

    public VProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.cpbStyle);
        if (isInEditMode()) {
            setIndeterminateDrawable(new CircleProgressDrawable.Builder(context).build());
            return;
        }
        Resources resources = context.getResources();
        // Values come from the tag first, then from the cpbStyle theme attribute; the numeric
        // indices address entries of the VProgressBar styleable array.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VProgressBar, R.attr.cpbStyle, 0);
        int color = obtainStyledAttributes.getColor(1, resources.getColor(R.color.cpb_default_color));
        float dimension = obtainStyledAttributes.getDimension(7, resources.getDimension(R.dimen.cpb_default_stroke_width));
        // -1 is the default when the attribute is absent, and it is passed to the builder without
        // a check.
        float optionalValue = obtainStyledAttributes.getFloat(6, -1.0f);
        float sweepSpeed = obtainStyledAttributes.getFloat(8, Float.parseFloat(resources.getString(R.string.cpb_default_sweep_speed)));
        float rotationSpeed = obtainStyledAttributes.getFloat(5, Float.parseFloat(resources.getString(R.string.cpb_default_rotation_speed)));
        int resourceId = obtainStyledAttributes.getResourceId(2, 0);
        int minSweepAngle = obtainStyledAttributes.getInteger(4, resources.getInteger(R.integer.cpb_default_min_sweep_angle));
        int maxSweepAngle = obtainStyledAttributes.getInteger(3, resources.getInteger(R.integer.cpb_default_max_sweep_angle));
        // Recycling here is fine because every value above has already been copied into locals.
        obtainStyledAttributes.recycle();
        int[] intArray = resourceId != 0 ? resources.getIntArray(resourceId) : null;
        CircleProgressDrawable.Builder builder = new CircleProgressDrawable.Builder(context);
        // Zero or negative speeds abort construction.
        if (sweepSpeed <= 0.0f) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
        builder.sweepSpeed = sweepSpeed;
        if (rotationSpeed <= 0.0f) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
        builder.rotationSpeed = rotationSpeed;
        if (dimension < 0.0f) {
            throw new IllegalArgumentException(String.format("%s %f must be lifecycleBoolean", new Object[]{"StrokeWidth", Float.valueOf(dimension)}));
        }
        builder.strokeWidth = dimension;
        builder.optionalValue = optionalValue;
        ValueChecks.validateAngle(minSweepAngle);
        builder.minSweepAngle = minSweepAngle;
        ValueChecks.validateAngle(maxSweepAngle);
        builder.maxSweepAngle = maxSweepAngle;
        // A color-array resource, when given and non-empty, replaces the single color; otherwise
        // the drawable gets a one-element array holding that color.
        if (intArray != null && intArray.length > 0) {
            if (intArray.length == 0) {
                throw new IllegalArgumentException("You must provide at least 1 color");
            }
            builder.colors = intArray;
        } else {
            builder.colors = new int[]{color};
        }
        setIndeterminateDrawable(builder.build());
    }
}
