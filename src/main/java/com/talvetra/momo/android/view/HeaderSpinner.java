/*
 * Header bar spinner built from an inflated layout: a text label, a root layout that holds the
 * selected state and click listener, and an icon turned by a RotationScroller. Calling setSelected
 * restarts the scroller and invalidates. computeScroll, which Android calls during drawing, then
 * copies each scroller value to the icon and posts another invalidate until the scroller reports
 * it is done. Dismissing a popup that has this view as its dismiss listener deselects it, and item
 * clicks only record the chosen position.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.SpinnerItemClickListener;
import app.core.RotationScroller;

import meow.world.hello.R;

@Deprecated
public class HeaderSpinner extends FrameLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    public TextView textView = null;
    public int selectedIndex = -1;
    public View rootLayout = null;
    public RotatingImageView rotatingIcon = null;
    public RotationScroller scroller = null;

    public HeaderSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.common_headerbar_spinner, this, true);

        textView = (TextView) findViewById(R.id.spinner_stv_text);
        rootLayout = findViewById(R.id.root_layout);
        // Clicks are taken on the root layout rather than on this FrameLayout, and
        // setOnClickListener below replaces this listener on that same view.
        rootLayout.setOnClickListener(this);
        rotatingIcon = (RotatingImageView) findViewById(R.id.spinner_iv_rotaing);
        tipsView = findViewById(R.id.spinner_iv_tips);
        scroller = new RotationScroller(getContext(), new LinearInterpolator());
    }

    @Override
    public final boolean isSelected() {
        return rootLayout.isSelected();
    }

    @Override
    public final void onDismiss() {
        setSelected(false);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Only records the position for getSelectedIndex, which returns -1 until a click or
        // setSelectedIndex sets a value.
        selectedIndex = position;
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public final void computeScroll() {
        // When computeScrollOffset returns false, no further invalidate is posted, so the redraw
        // loop stops.
        if (scroller.computeScrollOffset()) {
            rotatingIcon.setDegress(scroller.currentValue);
            postInvalidate();
        }
    }

    @Override
    public final boolean isShown() {
        return super.isShown();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        rootLayout.setOnClickListener(l);
    }

    @Override
    public void setSelected(boolean selected) {
        rootLayout.setSelected(selected);
        // stop any running rotation at its final value
        if (!scroller.finished) {
            scroller.currentValue = scroller.finalValue;
            scroller.finished = true;
        }

        // Selecting starts the scroller from 0 degrees and deselecting from -180 degrees, and
        // invalidate then triggers the draw that calls computeScroll.
        if (selected) {
            scroller.startScroll(0, -180);
        } else {
            scroller.startScroll(-180, 180);
        }
        invalidate();
    }

    public View tipsView = null;

    public void setOnItemClickListener(SpinnerItemClickListener listener) {

    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public void setText(final int resId) {
        this.textView.setText(getContext().getString(resId));
    }

    public void setOnDropdownListener(final DropdownListener listener) {

    }

    public String[] getOptions() {

        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public TextView getTextView() {
        return textView;
    }

    public interface DropdownListener {

    }
}
