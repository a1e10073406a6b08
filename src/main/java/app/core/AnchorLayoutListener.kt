/*
 * Positions a guide overlay around a target view once that view has been laid out. It reads the
 * target's screen position and size, stores its centre and a default radius on the owner
 * GuideOverlayView, and then places up to four optional children relative to the target: an image,
 * the mSVGAAnimView, a text view and a custom layout. Each placement uses a caller-set offset when
 * that offset is nonzero and a computed default otherwise. The method ends by redrawing the owner
 * and unregistering itself, so the layout runs once per registration.
 */
package app.core

import androidx.core.content.ContextCompat
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AnchorLayoutListener(val owner: GuideOverlayView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Once pending is set, later layout callbacks return here without adding the views a
        // second time.
        if (this.owner.pending) {
            return
        }
        // pending is set only when the target has a real size; a zero-sized target is still laid
        // out below.
        if (this.owner.targetView.getHeight() > 0 && this.owner.targetView.getWidth() > 0) {
            this.owner.pending = true
        }
        // This is called before targetScreenX and targetScreenY are read on the next lines.
        GuideOverlayView.updateTargetLocation(this.owner)
        val centerX: Int = this.owner.targetScreenX + (this.owner.targetView.getWidth() / 2)
        val centerY: Int = this.owner.targetScreenY + (this.owner.targetView.getHeight() / 2)
        // The default radius is half the smaller side, so an 80x60 target gives 30.
        this.owner.defaultRadius = minOf(this.owner.targetView.getWidth() / 2, this.owner.targetView.getHeight() / 2)
        this.owner.targetPoint.x = centerX
        this.owner.targetPoint.y = centerY
        // A resource id of 0 means no guide image is placed.
        if (this.owner.mGuideIvRes != 0) {
            this.owner.mGuideIv.setImageDrawable(ContextCompat.getDrawable(this.owner.context, this.owner.mGuideIvRes))
            // The bitmap is decoded for its width, which the right-side case below needs; if
            // decodeResource returns null, the image is not added.
            val resourceBitmap = BitmapFactory.decodeResource(this.owner.getResources(), this.owner.mGuideIvRes)
            if (resourceBitmap != null) {
                val frameParams = FrameLayout.LayoutParams(-2, -2)
                // The default top margin is the target's top plus its height plus 50, which puts
                // the view 50 px below the target's bottom edge; a nonzero mGuideIvDiffY replaces
                // everything after the target's top.
                frameParams.topMargin = (this.owner.targetPoint.y - (this.owner.targetView.getHeight() / 2)) + if (this.owner.mGuideIvDiffY == 0) this.owner.targetView.getHeight() + 50 else this.owner.mGuideIvDiffY
                // A target whose left edge lies in the left quarter of the screen gets the view to
                // its right. For example, with a screen width of 1080, any targetScreenX below 270
                // counts.
                if (this.owner.targetScreenX < (this.owner.screenWidth / 4)) {
                    frameParams.leftMargin = (this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2)) + if (this.owner.mGuideIvDiffX == 0) (this.owner.targetView.getWidth() * 2) / 3 else this.owner.mGuideIvDiffX
                } else {
                    // Right-side default: the image's right edge lands one third into the target.
                    // For example, with a target left of 600, a width of 90 and a bitmap width of
                    // 200, the margin is 600 - 200 + 30 = 430, so the right edge is at 630.
                    frameParams.leftMargin = (this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2)) + (if (this.owner.mGuideIvDiffX == 0) -resourceBitmap.getWidth() + (this.owner.targetView.getWidth() / 3) else this.owner.mGuideIvDiffX)
                }
                this.owner.mGuideIv.setLayoutParams(frameParams)
                this.owner.addView(this.owner.mGuideIv)
            }
        }
        val svgaView = this.owner.mSVGAAnimView
        if (svgaView != null) {
            val frameParams2 = svgaView.getLayoutParams() as ViewGroup.MarginLayoutParams
            frameParams2.topMargin = (this.owner.targetPoint.y - (this.owner.targetView.getHeight() / 2)) + if (this.owner.mGuideSVGADiffY == 0) this.owner.targetView.getHeight() + 50 else this.owner.mGuideSVGADiffY
            if (this.owner.targetScreenX < (this.owner.screenWidth / 4)) {
                frameParams2.leftMargin = (this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2)) + if (this.owner.mGuideSVGADiffX == 0) (this.owner.targetView.getWidth() * 2) / 3 else this.owner.mGuideSVGADiffX
            } else {
                // Unlike the image, no width is subtracted here, so with mGuideSVGADiffX equal to
                // 0 the left edge lines up with the target's left edge.
                frameParams2.leftMargin = (this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2)) + this.owner.mGuideSVGADiffX
            }
            this.owner.addView(svgaView)
        }
        if (this.owner.mShowGuideTv) {
            // -2 is WRAP_CONTENT and gravity 1 centres the text horizontally; without
            // mGuideTvDiffY the top margin stays 0.
            val gravityParams = FrameLayout.LayoutParams(-2, -2, 1)
            if (this.owner.mGuideTvDiffY != 0) {
                gravityParams.topMargin = (this.owner.targetPoint.y - (this.owner.targetView.getHeight() / 2)) + this.owner.mGuideTvDiffY
            }
            this.owner.mGuideTv.setLayoutParams(gravityParams)
            this.owner.addView(this.owner.mGuideTv)
            // The task is posted, so it runs after this layout callback returns instead of inside
            // it.
            this.owner.mGuideTv.post(DeferredUiTask(this.owner, 2))
        }
        val customView = this.owner.mCustomGuideLayout
        if (customView != null) {
            // When tvShown is true the layout fills the width (-1) and keeps a left margin of 0.
            val customParams = FrameLayout.LayoutParams(if (this.owner.tvShown) -1 else -2, -2)
            customParams.topMargin = (this.owner.targetPoint.y - (this.owner.targetView.getHeight() / 2)) + this.owner.targetView.getHeight() + 50
            if (!this.owner.tvShown) {
                if (this.owner.targetScreenX < (this.owner.screenWidth / 4)) {
                    customParams.leftMargin = (this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2)) + ((this.owner.targetView.getWidth() * 2) / 3)
                } else {
                    customParams.leftMargin = this.owner.targetPoint.x - (this.owner.targetView.getWidth() / 2) + -customView.getWidth() + (this.owner.targetView.getWidth() / 3)
                }
            }
            customView.setLayoutParams(customParams)
            this.owner.addView(customView)
        }
        // invalidate redraws the overlay with the new targetPoint and radius, and removing the
        // listener stops any further callbacks from this target.
        this.owner.invalidate()
        this.owner.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }
}
