/*
 * Adapts one target object into both a consumer and a LiveData observer, and the type fixed at
 * construction picks what each delivered value does. For types outside 0 to 6, each value redraws
 * the nearby tip area of a HomeFragment: views go back to a default state first, then a loading or
 * empty status adjusts them. Nothing is kept between calls apart from the fragment's showingTip
 * flag.
 */
package app.core

import android.os.SystemClock

import meow.world.hello.R

import dramero.world.android.viewmodel.home.radar.RadarRippleLight

/**
 * Types 0 to 6 all treat target as a one-argument function and pass value through. Any other type
 * treats target as HomeFragment and value as a nearby status.
 */
class ObserverWrapper(@JvmField val target: Any, @JvmField val type: Int) : Consumer<Any?>, androidx.lifecycle.Observer<Any?> {
    /**
     * LiveData updates go through accept, so observing and consuming a value behave the same.
     */
    override fun onChanged(value: Any?) = accept(value)

    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            1 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            2 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            3 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            4 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            5 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            6 -> {
                val fn = target as (Any?) -> Unit
                fn.invoke(value)
            }
            else -> {
                // These casts throw ClassCastException if target is not a HomeFragment or value
                // is not a status.
                val act = target as HomeFragment
                val status = value as NearbyState.Status?
                ViewHelper.setVisible(act.binding.content, true)
                ViewHelper.setVisible(act.binding.tipUserBtn, true)
                ViewHelper.setVisible(act.binding.lavCardLoading, false)
                act.showingTip = true
                // Any other status, including null, keeps only the default state set above.
                if (status == NearbyState.Status.LOADING_CHARACTER || status == NearbyState.Status.NO_CHARACTER) {
                    when (status) {
                        NearbyState.Status.LOADING_CHARACTER -> {
                            ViewHelper.setVisible(act.binding.lavCardLoading, true)
                            // Restart the radar ripple animation from now
                            val radar = act.binding.lavCardLoading as RadarRippleLight
                            radar.startTime = SystemClock.uptimeMillis()
                            // Requests a redraw on the next animation frame so the ripple is drawn
                            // from the new start time.
                            radar.postInvalidateOnAnimation()
                            ViewHelper.setVisible(act.binding.tipUserBtn, false)
                            act.binding.tipUserTitle.text = AppContext.context.getString(R.string.DRAMERO_NEARBY_SEARCHING)
                        }
                        NearbyState.Status.NO_CHARACTER -> {
                            // Logged on every NO_CHARACTER delivery, so repeated emissions are
                            // each counted.
                            AnalyticsTracker.trackPageViewByName(AppState.track, "p_no_card_swipe")
                            act.binding.tipUserTitle.text = AppContext.context.getString(R.string.DRAMERO_NEARBY_NOBADY_AROUND)
                            act.binding.tipUserBtn.text = AppContext.context.getString(R.string.DRAMERO_BUTTON_RELOAD)
                            // The tip button left visible by the default state now reloads on
                            // click, and its listener is set again on each NO_CHARACTER update.
                            ViewHelper.setDebouncedClickListener(act.binding.tipUserBtn, ReloadClickListener, null)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
