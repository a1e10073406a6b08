/*
 * When run, it takes the current user LiveData, wraps it with skipInitial and observes it for the
 * splash activity's lifecycle. Each emitted user goes to handleUserUpdate with the splash
 * presenter, and if there is no LiveData nothing is observed.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.splash.SplashAct

class SplashNavigator(
    val activity: SplashAct,
    val splashViewModel: SplashPresenter
) : Runnable {

    private val autoRefresh: Boolean = false

    override fun run() {
        val authData: LiveData<AuthUser>?
        if (autoRefresh) {
            AppState.initialize()
        }
        authData = AppState.authUser.getUserLiveData()
        val ld = authData
        if (ld != null) {
            ld.skipInitial().observe(activity, Observer { user ->
                activity.handleUserUpdate(splashViewModel, user)
            })
        }
    }
}
