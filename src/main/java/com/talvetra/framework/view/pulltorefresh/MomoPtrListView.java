/*
 * A list view with an optional load-more footer. setupLoadMoreFooter inflates a LoadMoreButton
 * once and wraps it in a FrameLayout footer. updateLoadMoreVisibility then shows or hides it,
 * weighing supportLoadMore, loadMoreVisible, the data count and whether the view has a size.
 * Loading starts when scrolling comes to rest near the end of the data or when the footer is
 * clicked. Both paths go through onLoadMore, which refuses unless the button is enabled, visible
 * and not already loading, then marks it loading and notifies ptrListener. Further loads are
 * refused until that mark is cleared, as resetLoadMore does.
 */
package com.talvetra.framework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.galravan.mdlog.MDLog;

import app.core.AppUtils4;
import app.core.PtrBaseListView;
import app.core.PtrListener;

import meow.world.hello.R;

/**
 * 封装的MomoListView, 可兼容加载更多
 *
 */

@Deprecated
public class MomoPtrListView extends PtrBaseListView {
    public static final int DEFAULT_INDEX = 0;

    public PtrListener ptrListener;
    public LoadMoreButton loadMoreButton;
    public boolean supportLoadMore = true;
    public boolean loadMoreVisible = true;
    public FrameLayout loadMoreContainer;

    // 距离底部还剩多少项时触发加载更多
    public int loadMoreOffset = 0;

    public MomoPtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void resetLoadMore() {
        super.resetLoadMore();
        // Re-enables load-more and stops the spinner started by onLoadMore. It then reruns
        // setupLoadMoreFooter, so the footer is created if needed and its visibility is
        // recomputed.
        supportLoadMore = true;
        if (loadMoreButton != null) {
            loadMoreButton.loading = false;
            loadMoreButton.loadingIcon.clearAnimation();
        }
        setupLoadMoreFooter();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Checked only when scrolling stops. Example: with 20 data items, one header and
                // offset 0, positions count the header first, so the test passes once position 20,
                // the last item, is visible. With offset 3 it passes from position 17. With no
                // data the test always passes, but once the view is measured the button is hidden,
                // so onLoadMore refuses.
                int adapterCount = getDataCount();
                //触底
                if (getLastVisiblePosition() - getHeaderViewsCount() >= (adapterCount - 1 - loadMoreOffset)) {
                    onLoadMore();
                }
                break;
        }
    }

    /**
     * 更新确定是否显示加载更多View
     */
    public final void updateLoadMoreVisibility(boolean measured) {
        // Before measuring, the button is always hidden. setupLoadMoreFooter passes false only while
        // the view has no size yet, so until then only onSizeChanged can show it.
        if (!measured) {
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(GONE);
            }
            return;
        }
        //如果没有数据，就不需要显示加载更多了。
        boolean hadNoData = (getDataCount() == 0);
        if (loadMoreVisible && supportLoadMore && loadMoreButton != null && !hadNoData) {
            loadMoreButton.setVisibility(VISIBLE);
        } else {
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(GONE);
            }
        }
    }

    /**
     * 加载更多
     */
    public final void onLoadMore() {
        boolean canLoad = true;
        // Refusals come in this order: support off or no button, then button disabled, then button
        // not visible or already loading.
        if (supportLoadMore && loadMoreButton != null) {
            if (!loadMoreButton.isEnabled()) {
                canLoad = false;
                AppUtils4.getInstance().logInfo("ptr===* loadMoreButton.isEnabled() FALSE");
            } else if (!(loadMoreButton.getVisibility() == VISIBLE && !loadMoreButton.loading)) {
                canLoad = false;
                AppUtils4.getInstance().logInfo("ptr===* is loading more : " + loadMoreButton.loading + "  返回");
            } else if (loadMoreButton.loading) {
                canLoad = false;
                AppUtils4.getInstance().logWarn("ptr------onLoadMore 已经在加载中，返回");
            }
        } else {
            canLoad = false;
            AppUtils4.getInstance().logWarn("ptr------onLoadMore 没有开启加载更多");
        }
        if (!canLoad) {
            return;
        }
        // From here the button exists, is visible and is not loading. Setting loading first makes
        // later calls from scrolling or clicks stop at the checks above.
        LoadMoreButton button = loadMoreButton;
        if (!button.loading) {
            button.loading = true;
            if (button.loadingIcon.getVisibility() != VISIBLE) {
                button.loadingIcon.setVisibility(VISIBLE);
            }
            button.loadingIcon.clearAnimation();
            button.loadingIcon.startAnimation(AnimationUtils.loadAnimation(button.getContext(), R.anim.old_loading));
            button.loadingText.setText(R.string.old_ptr_loading_more_ing);
        }
        if (ptrListener != null) {
            AppUtils4.getInstance().logWarn("ptr------onLoadMore 开始回调");
            ptrListener.onLoadMore();
        }
    }

    public final void setupLoadMoreFooter() {
        //打开了加载更多
        if (supportLoadMore) {
            if (loadMoreButton == null) {
                // Inflated against this list for its layout params but not attached. It is
                // attached through the container, which is added once as a footer through the
                // superclass.
                loadMoreButton = (LoadMoreButton) LayoutInflater.from(getContext()).inflate(R.layout.button_listview_load_more, this, false);
                loadMoreButton.setOnLoadMoreClickListener(new LoadMoreButton.LoadMoreClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        AppUtils4.getInstance().logInfo("ptr-----load More Button click");
                        onLoadMore();
                    }
                });
                loadMoreContainer = new FrameLayout(getContext());
                loadMoreContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                loadMoreContainer.addView(loadMoreButton);
                super.addFooterView(loadMoreContainer);
            }
            updateLoadMoreVisibility(getWidth() > 0);
        } else {
            //关闭了加载更多，隐藏
            if (loadMoreButton != null) {
                // Turning support off only hides the button, and the footer container stays in the
                // list.
                loadMoreButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once layout gives the view a size, visibility is worked out from the real flags and data
        // count instead of staying hidden.
        updateLoadMoreVisibility(true);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setLoadMoreBackgroundColor(int color) {
        if (loadMoreButton != null) {
            loadMoreButton.setBackgroundColor(color);
        }
    }

    public void setLoadMoreButtonEnabled(boolean enabled) {
        if (loadMoreButton != null) {
            loadMoreButton.setEnabled(enabled);
        }
    }

    public void setLoadMoreButtonVisible(boolean visible) {
        if (loadMoreButton != null) {
            // A call made before the footer exists changes nothing, not even loadMoreVisible.
            loadMoreVisible = visible;
            loadMoreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadMoreText(String text) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(text);
        }
    }

    public void setLoadMoreText(int resId) {
        if (loadMoreButton != null) {
            loadMoreButton.setText(resId);
        }
    }

    public View getLoadMoreButton() {
        // Returns the footer container rather than the button itself. It is null until
        // setupLoadMoreFooter has run with support on.
        if (loadMoreContainer != null) {
            return loadMoreContainer;
        }
        return null;
    }


    public void setOnPtrListener(PtrListener ptrListener) {
        this.ptrListener = ptrListener;
    }

    /////////////////fake///////////////
    public void setProgressViewOffset(int i) {
        // Only logs an error for a negative offset and sets nothing.
        if (i<0) {
            MDLog.e("ListView","Please bind SwipeRefreshLayout at first!");
        }
    }

    public void setRefereshColors(int... colors) {
    }

    public void setSupportSwipeRefresh(boolean b){
        // Throwing null raises a NullPointerException, so every call fails.
        throw null;
    }

    public void setLoadMoreOffset(int offset) {
        this.loadMoreOffset = offset;
    }

    public PtrListener getOnPtrListener() {
        return ptrListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        this.supportLoadMore = supportLoadMore;

        // Rerunning setup creates the footer when support is turned on, or hides it when support
        // is turned off.
        setupLoadMoreFooter();

    }

}
