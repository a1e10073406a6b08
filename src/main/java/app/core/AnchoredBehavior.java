/*
 * Abstract `CoordinatorLayout` behavior that places a child directly below an anchor view, which a
 * subclass picks in `findAnchor`. When measuring, a match-parent or wrap-content child is given
 * the height available from the parent's measure spec, with the anchor's window insets added when
 * the anchor fits system windows. When laying out, the child is framed from the anchor's bottom to
 * one parent height lower and positioned by its gravity. It is then shifted up by `computeOffset`,
 * and the gap between its frame top and the anchor's bottom is recorded in `offsetY`. Subclasses
 * can override `getOverlapRatio` and `getViewHeight` to change the shift and the measured height.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;
import java.util.WeakHashMap;

public abstract class AnchoredBehavior extends OffsetViewBehavior<View> {
   public final Rect childRect;
   public final Rect resultRect;
   /**
    * Distance from the anchor's bottom to the child's gravity-placed top, taken before the upward
    * shift. It is 0 when there is no anchor.
    */
   public int offsetY;
   /**
    * Zero, the default, turns off the upward shift in `computeOffset`.
    */
   public int maxOffset;

   public abstract View findAnchor(List<View> views);

   /**
    * The offset is `(int)(ratio * maxOffset)`, passed to `ByteBufferUtils.clamp` with bounds 0 and
    * `maxOffset`. For example, `maxOffset` 100 with the default ratio 1.0 gives 100, and a ratio
    * of 0.4 gives 40.
    */
   public final int computeOffset(View anchor) {
      int offset;
      if(this.maxOffset != 0) {
         float ratio = this.getOverlapRatio(anchor);
         offset = this.maxOffset;
         offset = ByteBufferUtils.clamp((int)(ratio * (float)offset), 0, offset);
      } else {
         offset = 0;
      }

      return offset;
   }

   public float getOverlapRatio(View anchor) {
      return 1.0F;
   }

   public int getViewHeight(View anchor) {
      return anchor.getMeasuredHeight();
   }

   @Override
   public final boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
      int height = child.getLayoutParams().height;
      // -1 and -2 are `MATCH_PARENT` and `WRAP_CONTENT`. A child with a fixed height is left to
      // the parent by returning false.
      if (height == -1 || height == -2) {
         View anchor = this.findAnchor(parent.d(child));
         if (anchor != null) {
            int size = View.MeasureSpec.getSize(heightSpec);
            if (size > 0) {
               WeakHashMap<View, ViewPropertyAnimation> animations = ViewSupport.animations;
               // A window-fitting anchor also takes the top and bottom insets.
               if (ViewSupport.insetsApi.getFitsSystemWindows(anchor)) {
                  WindowInsetsWrapper insets = parent.getLastWindowInsets();
                  if (insets != null) {
                     int top = insets.getTopInset();
                     size += insets.getBottomInset() + top;
                  }
               }
            } else {
               // A zero size means the spec gave no height, so the parent's current height is used
               // instead.
               size = parent.getHeight();
            }

            // With the default `getViewHeight`, the added and subtracted anchor heights cancel, so
            // the height is just `size`. Match-parent gets `EXACTLY` (1073741824) and wrap-content
            // gets `AT_MOST` (`Integer.MIN_VALUE`).
            parent.s(child, widthSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(this.getViewHeight(anchor) + size - anchor.getMeasuredHeight(), height == -1 ? 1073741824 : Integer.MIN_VALUE));
            return true;
         }
      }

      return false;
   }

   @Override
   public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      View anchor = this.findAnchor(parent.d(child));
      if (anchor != null) {
         CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
         Rect childRect = this.childRect;
         int left = parent.getPaddingLeft() + params.leftMargin;
         int top = anchor.getBottom() + params.topMargin;
         int right = parent.getWidth() - parent.getPaddingRight() - params.rightMargin;
         int height = parent.getHeight();
         // For example, with an anchor bottom of 200, a parent height of 1000 and no padding or
         // margins, the frame is vertically 200 to 1200.
         childRect.set(left, top, right, anchor.getBottom() + height - parent.getPaddingBottom() - params.bottomMargin);
         WindowInsetsWrapper insets = parent.getLastWindowInsets();
         if (insets != null) {
            WeakHashMap<View, ViewPropertyAnimation> animations = ViewSupport.animations;
            // Only when the parent applies window insets and the child does not is the frame
            // narrowed by the left and right insets.
            if (ViewSupport.insetsApi.getFitsSystemWindows(parent) && !ViewSupport.insetsApi.getFitsSystemWindows(child)) {
               int childLeft = childRect.left;
               childRect.left = insets.getLeftInset() + childLeft;
               childRect.right -= insets.getRightInset();
            }
         }

         Rect resultRect = this.resultRect;
         int gravity = params.c;
         // A gravity of 0 is treated as 8388659, which is `START|TOP`.
         Gravity.apply(gravity == 0 ? 8388659 : gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), childRect, resultRect, layoutDirection);
         int offset = this.computeOffset(anchor);
         // The whole child moves up by the same offset, so its height is unchanged.
         child.layout(resultRect.left, resultRect.top - offset, resultRect.right, resultRect.bottom - offset);
         this.offsetY = resultRect.top - anchor.getBottom();
      } else {
         parent.r(child, layoutDirection);
         this.offsetY = 0;
      }

   }

   public AnchoredBehavior() {
      this.childRect = new Rect();
      this.resultRect = new Rect();
      this.offsetY = 0;
   }

   public AnchoredBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.childRect = new Rect();
      this.resultRect = new Rect();
      this.offsetY = 0;
   }
}
