/*
 * Button that enters a loading state on click: it shows a spinning icon and the loading text,
 * disables itself, and calls a ProcessListener. The normal text, loading text and icon can be
 * changed at any time, and each setter only changes what is shown when the value matches the
 * current state. Clicks do nothing while loading, once the end state is set, or when no listener
 * is registered.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.core.IconTextButton;

import meow.world.hello.R;

@Deprecated
public class LoadingButton extends IconTextButton implements
        View.OnClickListener {

    public String normalText = "查看更多";
    public String loadingText = "正在加载";
    public boolean loading = false;
    public boolean endState = false;
    public int normalIconResId = R.drawable.ic_loading;
    public ProcessListener processListener = null;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts without an icon, and onClick applies normalIconResId when loading begins.
        setIcon(0);
        setButtonOnClickListener(this);
        setButtonText(normalText);
        setTextColor(getResources().getColor(R.color.color_text_aaaaaa));
    }

    @Override
    public void onClick(View v) {
        if (!loading) {
            if (!endState) {
                if (processListener != null) {
                    loading = true;
                    setIcon(normalIconResId);
                    ImageView iconView = this.iconView;
                    if (iconView != null) {
                        Drawable drawable = iconView.getDrawable();
                        if (drawable != null) {
                            // The animation is loaded once and cached in loadingAnimation for
                            // later clicks.
                            if (loadingAnimation == null) {
                                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.old_loading);
                            }
                            iconView.startAnimation(loadingAnimation);
                        }
                    }

                    setButtonText(loadingText);
                    // Besides the loading flag, the button is also disabled for as long as it is
                    // loading.
                    this.setEnabled(false);
                    if (processListener != null) {
                        processListener.onProcess();
                    }
                }
            }
        }
    }

    public void setNormalIconResId(int normalIconResId) {
        // Negative ids are clamped to 0, the same value the constructor passes to setIcon.
        if (normalIconResId < 0) {
            normalIconResId = 0;
        }
        this.normalIconResId = normalIconResId;
        if (!loading) {
            setIcon(normalIconResId);
        }
    }

    public void setLoadingText(int id) {
        setLoadingText(getContext().getString(id));
    }

    public void setLoadingText(String text) {
        loadingText = text;
        // Example: changing the loading text while idle only stores it, and the next click shows
        // it.
        if (loading) {
            setButtonText(text);
        }
    }

    public void setNormalText(int id) {
        setNormalText(getContext().getString(id));
    }

    public void setNormalText(String text) {
        normalText = text;
        if (!loading) {
            setButtonText(text);
        }
    }

    public boolean getEndState() {
        return endState;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public String getNormalText() {
        return normalText;
    }

    public void setEndState(boolean endState) {
        // Setting true makes later clicks do nothing, and it leaves the shown text and icon
        // unchanged.
        this.endState = endState;
    }

    public void setOnProcessListener(ProcessListener listener) {
        this.processListener = listener;
    }

    public interface ProcessListener {
        void onProcess();
    }
}
