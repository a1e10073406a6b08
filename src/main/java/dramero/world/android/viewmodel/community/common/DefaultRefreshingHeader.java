/*
 * Pull-to-refresh header for SmartRefreshLayout that swaps a static image for a progress spinner
 * as the refresh state changes. It inflates its loading layout once, in the constructor. It reacts
 * only in onStateChanged; the drag, move, release and animator callbacks are empty, so nothing
 * follows the pull distance. An optional haptic tick marks the point where releasing would start a
 * refresh.
 */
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

import app.core.DimenUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import app.core.ViewHelper;

import meow.world.hello.R;

public class DefaultRefreshingHeader extends LinearLayout implements RefreshHeader {

    public ProgressBar loadingProgress;

    public ImageView loadingImage;

    /** Whether the device vibrates once when a pull passes the point that starts a refresh. */
    private boolean vibrateTip;

    public void setVibrateTip(boolean vibrateTip) {
        this.vibrateTip = vibrateTip;
    }

    public DefaultRefreshingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        // The layout is inflated with a null parent, so its root layout params are dropped;
        // addView below gives it full width and wrap-content height instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_default_loading_more, null);

        loadingProgress = inflate.findViewById(R.id.loading_progress);
        loadingImage = inflate.findViewById(R.id.loading_holder);

        addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.wrapContent);

        // The header is never shorter than 60dp, whatever the inflated content measures.
        setMinimumHeight(DimenUtils.dp(60F));
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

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
    public final void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves together with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // 结束的时候回调的方法
        return 200;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the visibility as it was last set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                //默认的下拉刷新效果
                ViewHelper.setVisible(loadingImage, true);
                ViewHelper.setVisible(loadingProgress, false);
                break;
            case ReleaseToRefresh:
                if (vibrateTip) {
                    // Fires each time the state enters ReleaseToRefresh, so pulling past the
                    // point, back and past again vibrates again.
                    performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                }
                break;
            case Refreshing:
                //默认的刷新状态
                ViewHelper.setVisible(loadingImage, false);
                ViewHelper.setVisible(loadingProgress, true);
                break;
        }
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
