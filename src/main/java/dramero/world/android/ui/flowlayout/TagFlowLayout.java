/*
 * Turns an adapter's items into child views laid out left to right in wrapped rows, and keeps a
 * set of selected positions. setAdapter registers this layout with the adapter and calls reset.
 * reset rebuilds every child, applies preselection and adds tap handlers that toggle the set.
 * onMeasure and onLayout use the same wrap test when the width is bounded, so the measured size
 * matches where the children are placed.
 */
package dramero.world.android.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays out the views that its TagAdapter makes in rows, wrapping at the right edge; a tap on a
 * tag toggles its selection and tells the adapter (onSelected / onUnselected).
 */
public class TagFlowLayout extends ViewGroup implements TagAdapter.OnDataChangeListener {
    /** Positions of the selected tags. */
    public final Set<Integer> selection = new HashSet<>();
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter throws here. The layout becomes the adapter's data-change listener.
        adapter.mOnDataChangeListener = this;
        // Cleared before reset, so only the new adapter's preselected items end up selected.
        selection.clear();
        reset();
    }

    /** Rebuilds the tag views from the adapter's items. */
    public void reset() {
        // Views are removed first, so a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.mTagDatas.size(); i++) {
            Object item = adapter.mTagDatas.get(i);
            View view = adapter.createView(this, item);
            // Copied into a final local so the click lambda can use it.
            final int position = i;
            addView(view);
            if (adapter.isPreselected(item)) {
                selection.add(position);
                adapter.onSelected(position, view);
            }
            view.setOnClickListener(v -> toggle(position, v));
        }
    }

    private void toggle(int position, View view) {
        // remove returns true only for a position that is already selected. Tapping tag 2 twice
        // first adds it, then removes it.
        if (selection.remove(position)) {
            adapter.onUnselected(position, view);
        } else {
            selection.add(position);
            adapter.onSelected(position, view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every tag is measured on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 puts a tag wider than maxWidth alone on its own row, never after an
            // empty row. Example: maxWidth 300 and tags 120 wide. The third tag gives 240 + 120 =
            // 360 > 300, so the row closes at 240 and the third tag starts a new row.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The widest row plus padding. The height adds the last row, which the loop never closes.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the size at an AT_MOST limit or takes an EXACTLY size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps whenever the child would pass maxRight, whatever the measure mode. The x >
            // left padding test keeps the first tag of a row in place even if it is too wide.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            // Margins shift the child's frame but are not part of its measured size.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Always MarginLayoutParams, because onMeasure and onLayout cast to it.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
