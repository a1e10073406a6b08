package app.core

import android.view.Gravity
import meow.world.hello.R

/**
 * Shows the home screen's swipe tip once per user: only while the page is shown, no swipe pause
 * covers the cards and the tip was not shown before (kind: the fragment's task slot).
 */
class ScheduledAction(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.isHidden) return
        if (ViewHelper.isVisible(fragment.binding.blockCard)) return
        val shown = AppState.authUser.getSwipeCardGuideFlag()
        if (shown.get()) return
        shown.set(true)
        val act = fragment.act
        CommonDialogFragment.Builder(act)
            .setTitle(act.getString(R.string.DRAMERO_SWIPE_TIP_TITLE))
            .setMessage(act.getString(R.string.DRAMERO_SWIPE_TIP_DESCRIPTION))
            .setPositiveButton(R.string.DRAMERO_SWIPE_TIP_OK, null)
            .setGravity(Gravity.CENTER)
            .show(act.supportFragmentManager, "SwipeTip")
    }
}
