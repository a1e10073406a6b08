package app.core

import android.os.SystemClock
import android.view.View
import dramero.world.android.viewmodel.home.radar.RadarRippleLight
import v.VDraweeView

/** A tap on the user's own picture in the search radar starts the radar's ripples again. */
class ProfileClickListener(private val radar: RadarRippleLight, private val avatar: VDraweeView) : View.OnClickListener {
    override fun onClick(view: View) {
        radar.startTime = SystemClock.uptimeMillis()
        radar.postInvalidateOnAnimation()
    }
}
