/*
 * A footer row holding a loading icon and a text label, both found after inflation. It sends
 * clicks only to its own LoadMoreClickListener. The owning list view reads and writes the loading
 * flag to refuse repeat loads.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import meow.world.hello.R;

/**
 * 加载更多的Button
 */

@Deprecated
public class LoadMoreButton extends LinearLayout {
    public ImageView loadingIcon;
    public TextView loadingText;
    public LoadMoreClickListener loadMoreListener;
    public boolean loading = false;

    public LoadMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        loadingIcon = (ImageView) findViewById(R.id.loading_more_icon);
        loadingText = (TextView) findViewById(R.id.loading_more_text);
        // Installs the forwarding wrapper at inflation, so clicks reach loadMoreListener even if
        // no one else calls setOnClickListener.
        setOnClickListener(null);
    }

    /**
     * Works only after onFinishInflate has found the text view.
     */
    public void setText(String s) {
        loadingText.setText(s);
    }

    public void setText(int resId) {
        loadingText.setText(resId);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The passed listener is ignored. The wrapper reads loadMoreListener at click time, so a
        // listener set later still gets clicks.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                LoadMoreClickListener listener = loadMoreListener;
                if (listener != null) {
                    listener.onClick(buttonView);
                }
            }
        });
    }

    public void setOnLoadMoreClickListener(LoadMoreClickListener loadMoreClickListener) {
        loadMoreListener = loadMoreClickListener;
    }

    public interface LoadMoreClickListener {
        void onClick(View buttonView);
    }

}
