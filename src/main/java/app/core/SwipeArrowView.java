/*
 * Draws the edge-swipe indicator: a bulge that grows out of the left or right screen edge with a
 * chevron inside it. updatePosition clamps the view vertically between the top bars and the
 * navigation bar through FrameLayout margins, and turns the swipe distance into swipeOffset.
 * onDraw then builds the bulge and the chevron from swipeOffset and fades alpha with it. All
 * geometry uses screen sizes read when the class loads. On the right side every x is mirrored as
 * SCREEN_WIDTH - x.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 侧滑时显示的箭头
 */
public final class SwipeArrowView extends View {
    @JvmField
    public static float ARROW_SCALE = 0.2F;
    @JvmField
    public static final float ARROW_SIZE;
    @JvmField
    public static final float MAX_OFFSET;
    //最大偏移量的一半
    @JvmField
    public static final float HALF_OFFSET;
    //屏幕高度，用于对上下进行限制
    @JvmField
    public static final float SCREEN_HEIGHT;
    //屏幕宽度
    @JvmField
    public static final float SCREEN_WIDTH;


    /**
     * Top margin currently applied, in pixels, after clamping.
     */
    public float topPosition;
    public float swipeOffset;
    public boolean leftSide = true;
    /**
     * Lowest allowed top edge: the status bar height plus the top bar height.
     */
    public float minTop;
    /**
     * Navigation bar height, kept free at the bottom of the screen.
     */
    public float bottomInset;
    public final ArrowPathPoints pathParams;

    @NotNull
    public final Lazy arrowPathLazy;
    @NotNull
    public final Lazy arrowPaintLazy;
    @NotNull
    public final Lazy bgPathLazy;
    @NotNull
    public final Lazy bgPaintLazy;

    static {
        ARROW_SCALE = 0.2F;
        // Pixel sizes converted from dp once at class load; ARROW_SIZE is the full height of the
        // drawn bulge.
        ARROW_SIZE = 1.0F * ScreenMetrics.dpToPx(160.0F);
        MAX_OFFSET = 1.0F * ScreenMetrics.dpToPx(30.0F);
        ARROW_SCALE = 0.2F;
        HALF_OFFSET = MAX_OFFSET / 2.0F;
        // Read once at class load and shared by every instance.
        SCREEN_HEIGHT = 1.0F * ScreenMetrics.screenHeight();
        SCREEN_WIDTH = 1.0F * ScreenMetrics.screenWidth();
    }


    public SwipeArrowView(Context context) {
        super(context, (AttributeSet) null, 0);
        float value;
        // If a bar height cannot be read, that limit falls back to 0, so the view can reach the
        // screen edge.
        try {
            value = SystemBars.statusBarHeight(context) + ScreenMetrics.topBarHeight(context);
        } catch (Exception e) {
            value = 0.0F;
        }

        this.minTop = value;

        try {
            value = SystemBars.navigationBarHeight(context);
        } catch (Exception e) {
            value = 0.0F;
        }

        this.bottomInset = value;
        // Starts faint; onDraw recomputes alpha from the offset.
        this.setAlpha(0.2F);
        this.pathParams = new ArrowPathPoints();
        this.bgPathLazy = LazyKt.lazy(BgPathInitializer.INSTANCE);
        this.bgPaintLazy = LazyKt.lazy(BgPaintInitializer.INSTANCE);
        this.arrowPathLazy = LazyKt.lazy(ArrowPathInitializer.INSTANCE);
        this.arrowPaintLazy = LazyKt.lazy(ArrowPaintInitializer.INSTANCE);
    }

    /**
     * 当移动位置的时候
     *
     * @param offset 滑动的距离
     * @param top    当前所在位置
     * @param isLeft 是否显示在左侧，为 null 时保持不变
     */
    public final void updatePosition(float offset, float top, @Nullable Boolean isLeft) {
        if (isLeft != null) {
            leftSide = isLeft;
        }
        // 1.通用的高度限制
        float currTop = top - ARROW_SIZE / 2.0F;
        if (currTop < minTop) {
            currTop = minTop;
        } else if (currTop > SCREEN_HEIGHT - bottomInset - ARROW_SIZE) {
            currTop = SCREEN_HEIGHT - bottomInset - ARROW_SIZE;
        }
        // 2. 限制和赋值
        if (topPosition != currTop) {
            topPosition = currTop;
            ViewGroup.LayoutParams lp = getLayoutParams();
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) (lp instanceof FrameLayout.LayoutParams ? lp : null);
            if (frameLayout != null) {
                frameLayout.topMargin = (int) topPosition;
                setLayoutParams(frameLayout);
            }

        }

        // Uses a quarter of the swipe distance, capped at MAX_OFFSET. Example: with MAX_OFFSET at
        // 90, a swipe of -200 gives 50, and a swipe of 400 gives 100, which is capped to 90.
        float newOffset = Math.abs(offset) / 4.0f;
        if (newOffset > MAX_OFFSET) {
            newOffset = MAX_OFFSET;
        } else if (newOffset < 0) {
            newOffset = 0.0F;
        }
        // 偏移量如果发生了变化，重绘
        if (this.swipeOffset != newOffset) {
            this.swipeOffset = newOffset;
            invalidate();
        }

    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1. 绘制箭头的背景
        pathParams.x0 = 0.0F;
        pathParams.y0 = 0.0F;
        pathParams.x1 = 0.0F;
        // Control points at 2/9, 1/3, 1/2, 2/3 and 7/9 of ARROW_SIZE form two cubic curves. They
        // leave the edge at y 0, reach x swipeOffset at the middle and return to the edge at
        // ARROW_SIZE.
        pathParams.y1 = SwipeArrowView.ARROW_SIZE * 2.0F / 9.0F;
        pathParams.x2 = this.swipeOffset;
        pathParams.y2 = SwipeArrowView.ARROW_SIZE / 3.0F;
        pathParams.x3 = this.swipeOffset;
        pathParams.y3 = SwipeArrowView.ARROW_SIZE / 2.0F;
        pathParams.x4 = this.swipeOffset;
        pathParams.y4 = SwipeArrowView.ARROW_SIZE * 2.0F / 3.0F;
        pathParams.y5 = 7.0F * SwipeArrowView.ARROW_SIZE / 9.0F;
        pathParams.y6 = SwipeArrowView.ARROW_SIZE;
        getBgPath().reset();
        // leftSide 则将动画移动到左边，否则则向右增加
        if (this.leftSide) {
            this.getBgPath().moveTo(pathParams.x0, pathParams.y0);
            this.getBgPath().cubicTo(pathParams.x1, pathParams.y1, pathParams.x2, pathParams.y2, pathParams.x3, pathParams.y3);
            this.getBgPath().cubicTo(pathParams.x4, pathParams.y4, 0.0F, pathParams.y5, 0.0F, pathParams.y6);
        } else {
            this.getBgPath().moveTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x0, pathParams.y0);
            this.getBgPath().cubicTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x1, pathParams.y1, SwipeArrowView.SCREEN_WIDTH - pathParams.x2, pathParams.y2, SwipeArrowView.SCREEN_WIDTH - pathParams.x3, pathParams.y3);
            this.getBgPath().cubicTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x4, pathParams.y4, SwipeArrowView.SCREEN_WIDTH - 0.0F, pathParams.y5, SwipeArrowView.SCREEN_WIDTH - 0.0F, pathParams.y6);
        }
        // 在这里绘制背景
        canvas.drawPath(this.getBgPath(), this.getBgPaint());
        // 箭头相关
        float halfOffset = this.swipeOffset / 2.0F;
        // Example: swipeOffset 60 gives a tip at x 24 on the centre line and arms at x 36, 12
        // above and 12 below it, so the chevron points toward the edge.
        float arrowHeight = this.swipeOffset * SwipeArrowView.ARROW_SCALE;
        float halfArrowHeight = arrowHeight / 2.0F;
        float centerY = SwipeArrowView.ARROW_SIZE / 2.0F;
        pathParams.x0 = halfArrowHeight + halfOffset;
        pathParams.y0 = centerY - arrowHeight;
        pathParams.x1 = halfOffset - halfArrowHeight;
        pathParams.y1 = centerY;
        pathParams.x2 = pathParams.x0;
        pathParams.y2 = arrowHeight + centerY;
        this.getArrowPath().reset();
        if (this.leftSide) {
            this.getArrowPath().moveTo(pathParams.x0, pathParams.y0);
            this.getArrowPath().lineTo(pathParams.x1, pathParams.y1);
            this.getArrowPath().lineTo(pathParams.x2, pathParams.y2);
        } else {
            this.getArrowPath().moveTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x0, pathParams.y0);
            this.getArrowPath().lineTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x1, pathParams.y1);
            this.getArrowPath().lineTo(SwipeArrowView.SCREEN_WIDTH - pathParams.x2, pathParams.y2);
        }
        // 绘制箭头
        canvas.drawPath(this.getArrowPath(), this.getArrowPaint());
        // 根据偏移量设置透明度
        this.setAlpha(Math.max(this.swipeOffset / SwipeArrowView.MAX_OFFSET - 0.2F, 0.2F));
    }

    /**
     * Each path and paint is created by its Lazy initializer on first access and reused on every
     * later draw.
     */
    private Path getArrowPath() {
        return (Path) this.arrowPathLazy.getValue();
    }

    private  final Paint getArrowPaint() {
        return (Paint) this.arrowPaintLazy.getValue();
    }

    private  final Path getBgPath() {
        return (Path) this.bgPathLazy.getValue();
    }

    private  final Paint getBgPaint() {
        return (Paint) this.bgPaintLazy.getValue();
    }

}
