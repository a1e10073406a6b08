/*
 * Builds ObjectAnimators from a property name or a View Property, setting delay, duration and
 * interpolator, and merges animators into AnimatorSets that skip null entries. Listener helpers
 * wrap a Runnable in an adapter that fires on start, end or cancel. Most members forward to a few
 * core methods (the first ofFloat, together, sequence, addEndAction), so a change to one of those
 * reaches every alias that calls it. Animators come back unstarted, and the caller starts them.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import meow.world.hello.R

/** Builds, combines and listens to property animators. */
object AnimatorUtils {

    /**
     * The builders never apply this themselves. An interpolator takes effect only when one is
     * passed in, and a null one leaves the animator's own default.
     */
    @JvmField
    val defaultInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    /** Scales a view on both axes at once. */
    @JvmField
    val animatedProperty: Property<View, Float> = object : Property<View, Float>(Float::class.java, "scale") {
        // Only scaleX is read, so an animator given a single end value starts from scaleX even if
        // scaleY differs.
        override fun get(view: View): Float = view.scaleX

        override fun set(view: View, value: Float) {
            // Both axes get the same value on every frame, so after the first frame scaleX and
            // scaleY are equal.
            view.scaleX = value
            view.scaleY = value
        }
    }

    /**
     * This is the same object as animatedProperty, not a copy.
     */
    @JvmField
    val SCALE: Property<View, Float> = animatedProperty

    /** Animates property of target through values after delay, for duration ms. */
    @JvmStatic
    fun ofFloat(
        target: Any?,
        property: String,
        delay: Long,
        duration: Long,
        interpolator: TimeInterpolator?,
        vararg values: Float
    ): Animator = ObjectAnimator.ofFloat(target, property, *values).also {
        // The delay adds to the run: delay 100 with duration 300 reaches its last value 400 ms
        // after start().
        it.startDelay = delay
        it.duration = duration
        // A null interpolator keeps the one ObjectAnimator already has.
        if (interpolator != null) it.interpolator = interpolator
    }

    /** Animates property of target to (or through) values with the default duration. */
    @JvmStatic
    fun ofFloat(target: Any?, property: String, vararg values: Float): Animator =
        ObjectAnimator.ofFloat(target, property, *values)

    /**
     * Forwards unchanged to the delayed ofFloat, and the aliases below that take a delay do the
     * same.
     */
    @JvmStatic
    fun createAnimator(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    /**
     * There is no delay parameter here, so the start delay stays at the Animator default of 0.
     */
    @JvmStatic
    fun createAnimator(target: View, property: Property<View, Float>, duration: Long, interpolator: TimeInterpolator?, vararg values: Float): Animator =
        ObjectAnimator.ofFloat(target, property, *values).also {
            it.duration = duration
            if (interpolator != null) it.interpolator = interpolator
        }

    @JvmStatic
    fun createFloatAnimator(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    @JvmStatic
    fun createFloatAnimator(target: Any?, property: String, vararg values: Float) = ofFloat(target, property, *values)

    @JvmStatic
    fun create(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    @JvmStatic
    fun createObjectAnimator(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    @JvmStatic
    fun propertyAnimator(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    @JvmStatic
    fun animate(target: Any?, property: String, delay: Long, duration: Long, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, delay, duration, interpolator, *values)

    /** A 300 ms pulse of property through values. */
    @JvmStatic
    fun createPulse(target: Any?, property: String, interpolator: TimeInterpolator?, vararg values: Float) =
        ofFloat(target, property, 0L, 300L, interpolator, *values)

    /** An animator that changes nothing and ends after duration ms, to stand in an empty slot. */
    @JvmStatic
    fun nothing(duration: Long): Animator = ValueAnimator.ofInt(0, 0).setDuration(duration)

    @JvmStatic
    fun noAnimator(duration: Long): Animator = nothing(duration)

    /** The animators played at the same time, as one AnimatorSet. */
    @JvmStatic
    fun together(vararg animators: Animator?): Animator =
        AnimatorSet().also { it.playTogether(animators.filterNotNull()) }

    /** The animators played together (or one after another when together is false). */
    @JvmStatic
    fun together(together: Boolean, interpolator: TimeInterpolator?, duration: Long, vararg animators: Animator?): Animator =
        AnimatorSet().also {
            // Null entries are dropped first, so (a, null, b) plays a then b in sequence mode.
            if (together) it.playTogether(animators.filterNotNull()) else it.playSequentially(animators.filterNotNull())
            // The set's interpolator is handed to every child, replacing theirs.
            if (interpolator != null) it.interpolator = interpolator
            // An AnimatorSet's duration replaces each child's: three children played one after
            // another with duration 200 take 600 ms, whatever their own durations were.
            it.duration = duration
        }

    /**
     * playTogether, combine, playSequentially and chain below forward their arguments unchanged to
     * together or sequence.
     */
    @JvmStatic
    fun playTogether(vararg animators: Animator?): Animator = together(*animators)

    @JvmStatic
    fun playTogether(together: Boolean, interpolator: TimeInterpolator?, duration: Long, vararg animators: Animator?): Animator =
        together(together, interpolator, duration, *animators)

    @JvmStatic
    fun combine(vararg animators: Animator?): Animator = together(*animators)

    /** The animators played one after another, as one AnimatorSet. */
    @JvmStatic
    fun sequence(vararg animators: Animator?): Animator =
        AnimatorSet().also { it.playSequentially(animators.filterNotNull()) }

    @JvmStatic
    fun playSequentially(vararg animators: Animator?): Animator = sequence(*animators)

    @JvmStatic
    fun chain(vararg animators: Animator?): Animator = sequence(*animators)

    @JvmStatic
    fun addListener(animator: Animator?, listener: Animator.AnimatorListener) {
        // A null animator is skipped here and in every listener helper below.
        animator?.addListener(listener)
    }

    /**
     * Only a ValueAnimator takes update listeners, and an AnimatorSet from together or sequence is
     * not one, so the listener is dropped without error.
     */
    @JvmStatic
    fun addListener(animator: Animator?, listener: ValueAnimator.AnimatorUpdateListener) {
        (animator as? ValueAnimator)?.addUpdateListener(listener)
    }

    /** Runs action when the animator ends (also after a cancel). */
    @JvmStatic
    fun addListener(animator: Animator?, action: Runnable) = addEndAction(animator, action)

    @JvmStatic
    fun addEndAction(animator: Animator?, action: Runnable) {
        // Each call adds another listener and none is removed, so two calls run the action twice,
        // and a restarted animator runs it again.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = action.run()
        })
    }

    @JvmStatic
    fun addEndListener(animator: Animator?, action: Runnable) = addEndAction(animator, action)

    @JvmStatic
    fun doOnEnd(animator: Animator?, action: Runnable) = addEndAction(animator, action)

    @JvmStatic
    fun runOnEnd(animator: Animator?, action: Runnable) = addEndAction(animator, action)

    @JvmStatic
    fun addStartAction(animator: Animator?, action: Runnable) {
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = action.run()
        })
    }

    @JvmStatic
    fun doOnStart(animator: Animator?, action: Runnable) = addStartAction(animator, action)

    @JvmStatic
    fun addCancelListener(animator: Animator?, action: Runnable) {
        // A cancel fires onAnimationCancel and then onAnimationEnd, so an animator given both this
        // and an end action runs both, cancel first.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) = action.run()
        })
    }

    /** The animator kept in the view's R.id.key_anim tag, if any. */
    @JvmStatic
    fun getAnimator(view: View): Animator? = view.getTag(R.id.key_anim) as? Animator
}
