package dramero.world.android.viewmodel.community.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.core.DensityUtils;
import app.core.DimenUtils;
import app.core.RefreshEvent;
import app.core.RefreshHeader;
import app.core.RefreshKernel;
import app.core.RefreshState;
import app.core.SpinnerStyle;
import app.core.ViewHelper;

import meow.world.hello.R;

public class DefaultRefreshingHeader extends LinearLayout implements RefreshHeader {

    public ProgressBar loadingProgress;

    public ImageView loadingImage;

    public DefaultRefreshingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        // Inflated without a parent, so the layout's root params are ignored; it is added below at
        // full width and DimenUtils.wrapContent height.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_default_loading_more, null);

        loadingProgress = inflate.findViewById(R.id.loading_progress);
        loadingImage = inflate.findViewById(R.id.loading_holder);

        addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.wrapContent);

        // Stays at least 60dp tall even if the inflated content is smaller.
        setMinimumHeight(DensityUtils.dp(60F));
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // 初始化
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX,
                                 int offsetMax) {
    }

    @Override
    public final void onReleased(@NonNull RefreshEvent refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Drag, move and release callbacks do nothing; the header reacts only to state changes.
     */
    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public final void onAnimationStart(@NonNull RefreshEvent refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Returns 200 whether or not the refresh succeeded.
     */
    @Override
    public final int onFinish(@NonNull RefreshEvent refreshLayout, boolean success) {
        // 结束的时候回调的方法
        return 200;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshEvent refreshLayout,
                               @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only None, PullDownToRefresh and Refreshing change visibility. Other states keep the
        // last views, so the progress bar stays shown after Refreshing until None or
        // PullDownToRefresh arrives.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                //默认的下拉刷新效果
                ViewHelper.setVisible(loadingImage, true);
                ViewHelper.setVisible(loadingProgress, false);
                break;
            case Refreshing:
                //默认的刷新状态
                ViewHelper.setVisible(loadingImage, false);
                ViewHelper.setVisible(loadingProgress, true);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
