/*
 * Moves the chat screen's bottom area between three states held in keyboardState: 0 is collapsed,
 * 1 shows the inflated Keyboard panel inside keyboardShadow, and 2 shows the system soft input.
 * renderKeyboardState does the work for every change. It works out how far the message list and
 * the message bar must slide up, swaps the emoticon icon, shows or hides the panel and the soft
 * input, and animates both views together. While a state is open, it also installs a drag listener
 * on the list that collapses back to 0. resetKeyboard and collapseKeyboard both render state 0.
 */
package app.core

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import kotlin.math.sqrt
import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.messagebar.Keyboard

class KeyboardHelper(val activity: BotChatAct) {
    /**
     * Last rendered state (0, 1 or 2). It is assigned only at the end of renderKeyboardState, so
     * checks inside that method compare against the previous state.
     */
    var keyboardState = 0
    /**
     * Pixels the message list is lifted by in open states; clamped so it is never negative.
     */
    var keyboardOffset: Int = 0
    /**
     * Pixels the message bar was lifted by in the last render.
     */
    var keyboardHeight: Int = 0
    /**
     * Controls whether hideSoftInput acts and whether state 2 asks for the soft input; this class
     * never assigns it.
     */
    var softInputVisible = false

    /**
     * Panel view, inflated the first time state 1 is rendered and reused after that.
     */
    var keyboard: Keyboard? = null
    /**
     * Lets the send-button animation play at most once per helper.
     */
    var sendAnimationEnabled = true

    /**
     * Switches the bar's right-hand slot to the given view. When that view is the send button,
     * plays a one-second scale-and-wobble animation, the first time only.
     */
    fun animateBarRightClick(view: View) {
        val messageBar = activity.messageBar!!
        val barRight = messageBar.barRight
        barRight.animateChange(view, {
            KeyFunction.INSTANCE(it)
        }, {
            FunctionDispatcher.animateOut.call(it)
        })

        if (view === messageBar.barRightSend && sendAnimationEnabled) {
            // Scale dips to 0.9 over the first 20% of the second, holds at 1.1 from 30% to 90%,
            // then returns to 1. Rotation swings between -3 and 3 degrees at each tenth and ends
            // at 0.
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_X,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.SCALE_Y,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0.9f),
                    Keyframe.ofFloat(0.2f, 0.9f),
                    Keyframe.ofFloat(0.3f, 1.1f),
                    Keyframe.ofFloat(0.4f, 1.1f),
                    Keyframe.ofFloat(0.5f, 1.1f),
                    Keyframe.ofFloat(0.6f, 1.1f),
                    Keyframe.ofFloat(0.7f, 1.1f),
                    Keyframe.ofFloat(0.8f, 1.1f),
                    Keyframe.ofFloat(0.9f, 1.1f),
                    Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                    View.ROTATION,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -3f),
                    Keyframe.ofFloat(0.2f, -3f),
                    Keyframe.ofFloat(0.3f, 3f),
                    Keyframe.ofFloat(0.4f, -3f),
                    Keyframe.ofFloat(0.5f, 3f),
                    Keyframe.ofFloat(0.6f, -3f),
                    Keyframe.ofFloat(0.7f, 3f),
                    Keyframe.ofFloat(0.8f, -3f),
                    Keyframe.ofFloat(0.9f, 3f),
                    Keyframe.ofFloat(1f, 0f)
                )
            ).apply {
                duration = 1_000L
            }.start()
        }

        if (view === messageBar.barRightSend) {
            // Animation only one time
            sendAnimationEnabled = false
        }
    }

    /**
     * Renders state 0 only when something is open, so a closed bar is not animated again.
     */
    fun resetKeyboard() {
        if (keyboardState != 0)
            renderKeyboardState(0, -1, false)
    }

    /**
     * Does nothing unless softInputVisible. Otherwise it marks the window's soft input as hidden,
     * asks the input method manager to hide it for the text field's window, and hides the cursor.
     */
    fun hideSoftInput() {
        if (softInputVisible) {
            val messageBar = activity.messageBar!!
            val editText = messageBar.barCenterText

            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            activity.inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

            activity.messageBar!!.barCenterText.isCursorVisible = false
        }
    }

    /**
     * height matters only for state 2, where it is the soft-input height. isBarTransparent matters
     * only for state 0, where the bar then rests inputAreaHeight lower instead of at 0.
     */
    fun renderKeyboardState(state: Int, height: Int, isBarTransparent: Boolean) {
        Logger2.logDebug("KeyboardHelper", "renderKeyboardState $state")

        when {
            // Closing from soft input that is still up only hides it and returns, so keyboardState
            // stays 2 and nothing else moves.
            state == 0 && keyboardState == 2 && softInputVisible -> {
                hideSoftInput()
                return
            }
            // Both open states focus the text field and show the text-and-emoticons content in the
            // bar's centre.
            state == 1 || state == 2 -> {
                activity.messageBar!!.run {
                    val editText = barCenterText
                    val content = barCenterTextAndEmoticons

                    editText.run {
                        if (!hasFocus())
                            requestFocus()
                    }
                    barCenter.show(content)
                }
            }
        }

        // States 0 and 1 lift the bar by the shadow container's height, or 0 if there is no
        // shadow; state 2 uses the passed height.
        val offset =
            if (state != 2) activity.messageBar!!.keyboardShadow?.height ?: 0
            else height
        this@KeyboardHelper.keyboardHeight = offset
        // Part of the keyboard height not covered by the free space below the message list
        this@KeyboardHelper.keyboardOffset =
            (offset - (activity.run {
                // Example: offset 800, listParent 1600 px, list 1000 px and 54 dp = 150 px give
                // free space 600 - 150 = 450, so the list lifts 350 px. Free space of 800 or more
                // yields 0.
                binding.listParent.height - binding.list.height
            } - DimenUtils.dpToPx(54f)))
                .coerceAtLeast(0)

        // Bright emoticon icon only in state 1, grey otherwise; the drawable is set only when it
        // differs from the current one.
        activity.messageBar!!.run {
            val content = barCenterEmoticons
            val icon =
                if (state == 1) barEmoticonsBrightIcon else barEmoticonsGreyIcon

            @Suppress("DEPRECATION")
            val drawable = AppContext.context.resources.getDrawable(icon)

            if (content.drawable == null || content.drawable != drawable)
                content.setImageDrawable(drawable)
        }

        // State 1 shows the shadow at once, state 2 hides it after 300 ms through the activity's
        // delayed subscription, and state 0 leaves it unchanged.
        when (state) {
            1 -> {
                activity.messageBar!!.keyboardShadow?.run {
                    visibility = View.VISIBLE
                }
            }
            2 -> {
                activity.addDelayedSubscription({
                    this@KeyboardHelper.activity.messageBar!!.keyboardShadow?.run {
                        visibility = View.INVISIBLE
                    }
                }, 300L)
            }
        }

        // Going from 2 to 0 hides the panel view. This branch is reached only when soft input was
        // already hidden, because of the early return above.
        if (state == 0 && keyboardState == 2) {
            keyboard?.let {
                ViewHelper.setVisibleOrInvisible(it, false)
            }
        } else if (state == 1) {
            // Inflated without attaching to keyboardShadow, then added explicitly. If
            // keyboardShadow is null, nothing is inflated and keyboard stays null.
            if (keyboard == null) {
                activity.messageBar!!.run {
                    keyboardShadow?.apply {
                        keyboard = this@KeyboardHelper.activity.layoutInflater.inflate(
                            R.layout.layout_message_keyboard,
                            keyboardShadow,
                            false
                        ) as Keyboard

                        keyboardShadow?.addView(keyboard)
                    }
                }
            }

            ViewHelper.setVisibleOrInvisible(keyboard, true)
        }

        // Open states slide the list up by keyboardOffset and the bar by offset. State 0 returns
        // the list to 0 and the bar to 0 or inputAreaHeight. Both cases run a 390 ms decelerating
        // animation.
        val set = DecelerateInterpolator()
        if (state != 0) {
            AnimatorUtils.together(
                true,
                set,
                390L,
                AnimatorUtils.ofFloat(activity.binding.listParent, "translationY", -keyboardOffset.toFloat()),
                AnimatorUtils.ofFloat(activity.messageBar, "translationY", -offset.toFloat())
            ).start()
        } else {
            val barHeight =
                if (isBarTransparent && activity.messageBar != null) activity.messageBar!!.inputAreaHeight.toFloat()
                else 0f

            AnimatorUtils.together(
                true,
                set,
                390L,
                AnimatorUtils.ofFloat(activity.binding.listParent, "translationY", 0f),
                AnimatorUtils.ofFloat(activity.messageBar, "translationY", barHeight)
            ).start()
        }

        // Every state except 2 hides the soft input. State 2 focuses the field, shows the cursor,
        // and requests the soft input unless it is already visible.
        if (state != 2) {
            hideSoftInput()
        } else {
            activity.messageBar!!.run {
                val editText = barCenterText

                if (!editText.hasFocus())
                    editText.requestFocus()

                editText.isCursorVisible = true
                if (!softInputVisible) {
                    val inputMethodManager = this@KeyboardHelper.activity.inputMethodManager
                    inputMethodManager.showSoftInput(editText, 0)
                }
            }
        }

        if (state != 0) {
            // While a state is open, a drag on the list collapses to 0; state 0 removes the
            // listener.
            activity.binding.listChild.setOnDispatchTouchEventListener(object : TouchEventListener {
                var startPoint: PointF? = null
                override fun dispatchTouchEvent(event: MotionEvent) {
                    // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. The
                    // rectangle's width and height act as dx and dy from the down point, and
                    // squaring makes their sign irrelevant.
                    if (event.action == 0)
                        startPoint = PointF(event.x, event.y)
                    else if (startPoint != null) {
                        if (event.action != 1 && event.action != 3) {
                            val rectF =
                                RectF(startPoint!!.x, startPoint!!.y, event.x, event.y)

                            val distance =
                                sqrt(
                                    rectF.width() * rectF.width() + rectF.height() * rectF.height()
                                )

                            // Collapse once the finger has moved beyond a small slop
                            if (distance > DimenUtils.dpToPx(4f)) {
                                collapseKeyboard(this@KeyboardHelper)
                            }
                        }
                    }
                }
            })
        } else {
            activity.binding.listChild.setOnDispatchTouchEventListener(null)
        }

        // Recorded last so that every check above sees the previous state.
        keyboardState = state
    }

    companion object {
        /**
         * Static entry used by the list's drag listener. It renders state 0 with no height and
         * isBarTransparent false.
         */
        @JvmStatic
        fun collapseKeyboard(n: KeyboardHelper) {
            n.renderKeyboardState(0, -1, false)
        }
    }
}
