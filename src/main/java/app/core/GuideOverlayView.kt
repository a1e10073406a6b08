/*
 * Shows a full-screen guide overlay: a gradient mask with transparent rounded holes cut over
 * targetView, or over each of its children when it is a ViewGroup. restartIfTargetChanged starts
 * it once per target id by running mGuideIvAnimator on guideSvgaView and posting a show message.
 * The handler attaches the overlay to mContainerForGuide or the Activity decor view, fades it in
 * and registers AnchorLayoutListener. dismiss cancels queued messages, notifies mDismissListener,
 * fades out, detaches and resets lastTargetId.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.weltelor.library.svga.SVGAnimationView

import meow.world.hello.R

class GuideOverlayView(mContext: Context, val targetView: View): FrameLayout(mContext) {

    companion object{

        const val DEFAULT_STATE = 0

        private const val ShowGuideMsg = 101
        private const val DismissMsg = 102

        @JvmStatic
        fun updateTargetLocation(fl:GuideOverlayView){
            fl.getTargetViewLocation()
        }

        @JvmStatic
        fun restartIfTargetChanged(fl:GuideOverlayView){
            // Nothing happens while the same id is recorded; because dismiss resets lastTargetId
            // to -1, a target whose id is not -1 can be shown again.
            if(fl.lastTargetId != fl.targetView.id){
                fl.lastTargetId = fl.targetView.id
                fl.mGuideIvAnimator?.apply {
                    setTarget(fl.guideSvgaView)
                    start()
                }
                fl.guideHandler.sendEmptyMessageDelayed(ShowGuideMsg,0L)
            }
        }

    }

    var mShowGuideTv = false
    private val context = mContext
    var guideSvgaView = SVGAnimationView(context)
    var mGuideTv = LayoutInflater.from(context).inflate(
            R.layout.guide_tip_text,null,false) as TextView
    var mGuideIvRes = 0
    /** Shows mGuideIvRes beside the target; AnchorLayoutListener places and adds it. */
    var mGuideIv = ImageView(context)
    val screenWidth: Int
        get() = DimenUtils.screenWidth

    var mSVGAAnimView: SVGAnimationView? = null

    init {
        visibility = View.GONE
        setBackgroundColor(Color.TRANSPARENT)
        elevation = 10f
    }


    var targetScreenX = 0
    var targetScreenY = 0

    /**
     * Without a container the target's absolute screen position is used; with one, view offsets
     * are summed up to the container, so the position is relative to it.
     */
    private fun getTargetViewLocation(){
        if(mContainerForGuide == null){
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            targetScreenX = location[0]
            targetScreenY = location[1]
        }else{
            // accumulateLocation adds onto targetScreenX/Y, so this branch zeroes them first.
            targetScreenX = 0
            targetScreenY = 0
            accumulateLocation(targetView)
        }
    }

    var defaultRadius = 0
    var pending = false

    var mHighlightAreaIsCircle = false

    var mGuideTvDiffY = 0
    var mGuideIvDiffX = 0
    var mGuideIvDiffY = 0
    var mGuideSVGADiffX = 0
    var mGuideSVGADiffY = 0

    var mDismissListener:DismissListener? = null

    private val guideHandler = object: Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                ShowGuideMsg -> {
                    // mContainerForGuide wins; otherwise an Activity's decor view is used, and for
                    // any other context nothing is attached, though the auto-dismiss below is
                    // still queued.
                    val container = mContainerForGuide ?: if (context is Activity) context.window.decorView as ViewGroup else null
                    container?.apply {
                        // Removing first lets a repeated show re-add the overlay to the same
                        // container, since addView rejects a child that already has a parent.
                        removeView(this@GuideOverlayView)
                        addView(this@GuideOverlayView,ViewGroup.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                        this@GuideOverlayView.visibility = View.VISIBLE
                        this@GuideOverlayView.startAnimation(
                                AnimationUtils.loadAnimation(this@GuideOverlayView.context, android.R.anim.fade_in))
                        targetView.viewTreeObserver.addOnGlobalLayoutListener(AnchorLayoutListener(this@GuideOverlayView))
                    }

                    // Default delay is 4000 ms; with mAutoDismiss false the overlay stays until
                    // dismiss is called.
                    if(mAutoDismiss){
                        sendMessageDelayed(Message.obtain().apply { what = DismissMsg },autoDismissDelay)
                    }
                }
                DismissMsg -> {
                    this@GuideOverlayView.dismiss()
                }
            }
        }
    }

    fun dismiss(){
        // Cancels any queued show or auto-dismiss, so neither runs once the 600 ms fade-out has
        // begun.
        guideHandler.removeCallbacksAndMessages(null)
        mDismissListener?.onDismiss()
        try {
            this@GuideOverlayView.animate()
                    .alpha(0f)
                    .setDuration(600)
                    .setListener(object: AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The view's animator keeps its listener, so it is cleared here;
                            // otherwise a later animate() on this view would detach it again when
                            // that animation ends.
                            this@GuideOverlayView.animate().setListener(null)
                            (this@GuideOverlayView.parent as? ViewGroup)?.removeView(this@GuideOverlayView)
                        }
                    }).start()
        }catch (e:Exception){

        }
        lastTargetId = -1
    }

    var mHighlightPadding = 0
    var mShowDashPath = false

    var mContainerForGuide:ViewGroup? = null

    fun accumulateLocation(view: View){
        val parent = view.parent
        targetScreenX += view.left
        targetScreenY += view.top
        // Stops at the first ancestor whose id equals the container's id. Example: target left 20
        // in a frame at left 30 directly inside the container gives targetScreenX 20 + 30 = 50.
        if(parent is ViewGroup && (mContainerForGuide == null || !parent.id.equals(mContainerForGuide!!.id))){
            accumulateLocation(parent as View)
        }
    }

    var viewWidth = 0
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        guideHandler.removeCallbacksAndMessages(null)
        mGuideTv.clearAnimation()
    }

    var mAutoDismiss = true
    var autoDismissDelay = 4000L

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(width > 0 && height > 0){

            // A fresh full-size bitmap is built on each draw, so the CLEAR holes act on the bitmap
            // alone before it is copied onto the canvas.
            val maskBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(maskBitmap)
            val paint = Paint()

            paint.shader = LinearGradient(0F, 0F, width.toFloat(), height.toFloat(),
                    mMaskBgColors, floatArrayOf(0F,1F), Shader.TileMode.CLAMP)
            bitmapCanvas.drawRect(0f,0f,width.toFloat(),height.toFloat(),paint)

            paint.reset()
            paint.isAntiAlias = true
            // CLEAR makes every pixel under a shape fully transparent, so each rounded rect drawn
            // below becomes a see-through hole.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            val radius = if(mHighlightAreaAutoRound){
                defaultRadius
            }else{
                mHighlightAreaUserSetRadius
            }.toFloat()

            if(targetView is ViewGroup){
                for (index in (0..targetView.childCount)){
                    targetView.getChildAt(index)?.apply {
                        if(this.width != 0){
                            // Child bounds are relative to targetView, so targetScreenX/Y shift
                            // them. Example: targetScreenX 100, child left 10 and right 60,
                            // padding 4 gives x 106 to 164. Zero-width children get no hole.
                            bitmapCanvas.drawRoundRect(RectF(
                                    (targetScreenX + this.left - mHighlightPadding).toFloat(),
                                    (targetScreenY + this.top - mHighlightPadding).toFloat(),
                                    (targetScreenX + this.right + mHighlightPadding).toFloat(),
                                    (targetScreenY+ this.bottom + mHighlightPadding).toFloat())
                                    ,radius,radius,paint)
                        }
                    }
                }
            }else{
                val x = targetPoint.x
                val y = targetPoint.y

                // targetPoint is taken as the centre. Example: point (200, 300), view 80 by 40,
                // padding 4 gives 156..244 by 276..324; an odd width like 81 halves to 40.
                bitmapCanvas.drawRoundRect(RectF(
                        (x - targetView.width / 2 - mHighlightPadding).toFloat(),
                        (y - targetView.height / 2 - mHighlightPadding).toFloat(),
                        (x + targetView.width / 2 + mHighlightPadding).toFloat(),
                        (y + targetView.height / 2 + mHighlightPadding).toFloat())
                        ,radius,radius,paint)
            }

            paint.reset()
            canvas.drawBitmap(maskBitmap, 0f, 0f,paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
    }

    var mHighlightAreaUserSetRadius = 6
    var mHighlightAreaAutoRound = true

    var mDashStrokeWidth = 5f
    var mDashWidth = 20f
    var mDashGap = 10f
    var mDashLineColor = Color.WHITE
    var mDashOffset = 5f

    /**
     * Exactly two colours, matching the gradient positions 0 and 1 in onDraw; LinearGradient
     * rejects arrays of different lengths.
     */
    var mMaskBgColors = intArrayOf(Color.parseColor("#0DFC05A9"),Color.parseColor("#CC000000"))

    var mCustomGuideLayout:View? = null

    var mGuideIvAnimator:Animator? = null

    var tvShown = true

    /**
     * Id of the target last shown for; -1 means none, and restartIfTargetChanged shows only when
     * targetView.id differs from it.
     */
    var lastTargetId = -1

    var targetPoint = Point()
}

/** Told when a guide overlay starts to go away. */
interface DismissListener {
    fun onDismiss()
}
