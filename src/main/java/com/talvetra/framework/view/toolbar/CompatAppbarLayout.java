/*
 * A relative layout that can draw a one-pixel line along its bottom edge. The line is drawn after
 * the children, so it stays on top of them. Layout attributes decide whether to draw it and its
 * color, and the toolbar_shadow_color resource is the fallback color.
 */
package com.talvetra.framework.view.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.StyleableArrays;

import meow.world.hello.R;

/**
 * 可在底部绘制阴影线的布局
 */

public class CompatAppbarLayout extends RelativeLayout {
    public boolean showShadow = false;
    /**
     * Field initializers run after the superclass constructor, so resources are available here.
     */
    public int shadowColor =  getResources().getColor(R.color.toolbar_shadow_color);
    public Paint shadowPaint;

    public CompatAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableArrays.appbarShadow);
            showShadow = a.getBoolean(1, showShadow);
            shadowColor = a.getColor(0, getResources().getColor(R.color.toolbar_shadow_color));
            a.recycle();
        }
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        // The stroke width stays at the default of zero, which draws a hairline.
        shadowPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(showShadow && shadowPaint!=null){
            canvas.drawLine(0, getHeight()-1, getWidth(), getHeight()-1, shadowPaint);
        }

    }
}
