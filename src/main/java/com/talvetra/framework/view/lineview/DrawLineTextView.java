/*
 * Draws straight lines along chosen edges of a text view, on top of the text the superclass draws.
 * The constructor reads the edge flags, insets and color from layout attributes into a
 * DrawLineConfig and builds a fill paint from that color. onDraw reads the same public lineConfig
 * on every draw, so replacing or editing it later changes what the next draw shows.
 */
package com.talvetra.framework.view.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.DrawLineConfig;
import app.core.StyleableArrays;

import meow.world.hello.R;

/**
 * TextView线条.
 */
public class DrawLineTextView extends TextView {

    public DrawLineConfig lineConfig;

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DrawLineConfig config = new DrawLineConfig();
        lineConfig = config;

        if(attrs != null){
            // The numbers read below are positions in the StyleableArrays.drawLine attribute
            // array, not attribute ids.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableArrays.drawLine);
            config.color = a.getColor(0, Color.WHITE);

            config.topLine = a.getBoolean(5, config.topLine);
            config.bottomLine = a.getBoolean(1, config.bottomLine);
            config.leftLine = a.getBoolean(3, config.leftLine);
            config.rightLine = a.getBoolean(4, config.rightLine);

            config.startInset = a.getDimensionPixelSize(7, config.startInset);
            config.topInset = a.getDimensionPixelSize(9, config.topInset);
            config.endInset = a.getDimensionPixelSize(8, config.endInset);
            config.bottomInset = a.getDimensionPixelSize(6, config.bottomInset);

            // A white result is swapped for the C03 color resource, whether the white came from
            // the default or was set explicitly in layout.
            if(config.color == Color.WHITE) {
                config.color = context.getResources().getColor(R.color.C03);
            }
            // The typed array is recycled for reuse, so this must come after the last read.
            a.recycle();
        }
        // The paint is built even without attributes, so a view created in code still has one.
        config.paint = new Paint();
        config.paint.setAntiAlias(true);
        config.paint.setColor(config.color);
        config.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawLineConfig lineConfig = this.lineConfig;
        if(lineConfig == null){
            return;
        }

        if(!(lineConfig.topLine || lineConfig.bottomLine || lineConfig.leftLine || lineConfig.rightLine)){
            return;
        }

        canvas.save();
        int w = getWidth();
        int h = getHeight();
        int start = 0;
        int end = 0;
        int top = 0;
        int bottom = 0;

        // A negative inset counts as no inset. Example: width 200, startInset 10 and endInset 20
        // give horizontal lines from x 10 to 180, while endInset -1 runs them to 200.
        start = (lineConfig.startInset<0?0:lineConfig.startInset);
        end = (lineConfig.endInset<0 ? w : w - lineConfig.endInset);
        top = (lineConfig.topInset<0?0 : lineConfig.topInset);
        bottom = (lineConfig.bottomInset < 0 ?  h : h - lineConfig.bottomInset);

        // Horizontal lines sit one pixel inside the top and bottom edges, and vertical lines one
        // pixel inside the left and right edges.
        if(lineConfig.topLine){
            canvas.drawLine(start, 1, end, 1, lineConfig.paint);
        }
        if(lineConfig.bottomLine){
            canvas.drawLine(start, h-1, end, h - 1, lineConfig.paint);
        }

        if(lineConfig.leftLine){
            canvas.drawLine(1, top, 1, bottom, lineConfig.paint);
        }

        if(lineConfig.rightLine){
            canvas.drawLine(w-1, top, w-1, bottom, lineConfig.paint);
        }
        canvas.restore();
    }
}
