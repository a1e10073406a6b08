/*
 * A ConstraintLayout that inflates its own layout and paints a white, fully rounded background. It
 * places its children evenly on a circle around the child with id circle_center, at a radius read
 * from its styled attributes. The center and any child tagged "skip" are not placed. Placement
 * runs once after inflation and is re-posted on the view's handler each time a child is added or
 * removed. Because any pending run is removed before posting, a burst of changes leads to one
 * pass.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import meow.world.hello.R;

public class RadialViewGroup extends ConstraintLayout {
    /**
     * A child whose tag equals this value is left off the circle and is not counted when the angle
     * step is computed.
     */
    private static final String EXCLUDE_FOR_INDEX = "skip";
    public ElevationDrawable backgroundDrawable;
    public int radius;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group,this);

        // Sets a white background with fully rounded corners.
        ElevationDrawable materialShapeDrawable = new ElevationDrawable();
        backgroundDrawable = materialShapeDrawable;
        FractionCornerSize cornerSize = new FractionCornerSize(0.5f);
        ShapeModel currentModel = materialShapeDrawable.drawableState.shapeModel;
        ShapeModel.Builder builder = new ShapeModel.Builder(currentModel);
        builder.topLeftCorner = cornerSize;
        builder.topRightCorner = cornerSize;
        builder.bottomRightCorner = cornerSize;
        builder.bottomLeftCorner = cornerSize;
        materialShapeDrawable.setShapeAppearanceModel(new ShapeModel(builder));
        backgroundDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        ViewSupport.impl.setBackground(this, backgroundDrawable);

        // Obtains radial styles from attributes.
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableAttrs.radialViewGroup, defStyleAttr, 0);
        // Reads attribute index 0 as a pixel size, defaulting to 0. The value is in pixels even
        // though it is later held in radiusDp.
        radius =
                attributes.getDimensionPixelSize(
                        0, 0);

        attributes.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildrenInCircle();
    }

    /**
     * Constraints are keyed by view id, so a child without an id gets a generated one before
     * placement; otherwise it could not have its own circle entry.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getId() == View.NO_ID) {
            child.setId(ViewSupport.ViewIds.generateViewId());
        }
        arrange();

    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        arrange();
    }

    /**
     * Recolors the rounded drawable's fill instead of replacing the background, which keeps the
     * rounded shape.
     */
    @Override
    public final void setBackgroundColor(int color) {
        backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    private void arrange() {
        // getHandler is null while the view is detached, so changes made then schedule nothing.
        // Children present at inflation are still placed by onFinishInflate.
        Handler h = getHandler();
        if (h != null) {
            h.removeCallbacks(arrangeRunnable);
            h.post(arrangeRunnable);
        }
    }

    public final Runnable arrangeRunnable = new Runnable() {

        @Override
        public void run() {
            arrangeChildrenInCircle();
        }
    };

    public final void arrangeChildrenInCircle() {
        int childCount = getChildCount();
        float degreesPerView;

        // The count starts at 1 on the assumption that exactly one child is the center and it is
        // not tagged. For example, 7 children with one tagged "skip" give 360 / (7 - 2) = 72,
        // which places five children at 0, 72, 144, 216 and 288 degrees.
        int skipViewsCount = 1; // 1 for center anchor view;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (EXCLUDE_FOR_INDEX.equals(child.getTag())) {
                skipViewsCount++;
            }
        }
        degreesPerView = 360f / (childCount - skipViewsCount);

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the current constraints, so only the circle fields of the placed children
        // change when the set is applied.
        constraintSet.clone(this);

        float degree = 0f;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getId() == R.id.circle_center || EXCLUDE_FOR_INDEX.equals(child.getTag())) {
                continue;
            }
            final int id = child.getId();
            final int centerId = R.id.circle_center;

            final float angle = degree;
            int radiusDp = radius;

            // Children with no entry in the set yet get a fresh Constraint so their circle fields
            // can be set.
            if (!constraintSet.mConstraints.containsKey(id)) {
                constraintSet.mConstraints.put(id, new ConstraintSet.Constraint());
            }
            final ConstraintSet.Constraint constraints = constraintSet.mConstraints.get(id);

            final ConstraintSet.Layout layout = constraints.layout;
            layout.circleConstraint = centerId;
            layout.circleRadius = radiusDp;
            layout.circleAngle = angle;

            degree += degreesPerView;
        }
        constraintSet.applyTo(this);
    }
}
