/*
 * Initialises AppState when refresh is set, then observes authUser's live data, if any, with
 * widget as lifecycle owner.
 */
package app.core

import com.dramero.common.android.app.Act

class ObserveRunnable(private val refresh: Boolean, private val widget: Act) : Runnable {
    override fun run() {
        if (this.refresh) {
            AppState.initialize()
        }

        AppState.authUser.getUserLiveData()?.observe(this.widget, ProfileAndLaunchCallback(this.widget, 1))
    }
}
