package app.core

import v.VDraweeView
import dramero.world.android.viewmodel.theater.PlotTransitionAnimView

/**
 * kind 0 stores second as a string preference under key first; any other kind sets the view's
 * roleView.
 */
class DeferredTask(val first: Any, val second: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val key = first as String
            val value = second as String
            // Skipped while CrashGuard has UserDataPrefs disabled.
            if (!CrashGuard.isDisabled(UserDataPrefs::class.java)) {
                try {
                    // Prefs load lazily before the first write; failures go to CrashGuard instead
                    // of escaping run.
                    if (!UserDataPrefs.initialized.get()) {
                        UserDataPrefs.load()
                    }
                    UserDataPrefs.sharedPreferences.edit().putString(key, value).apply()
                } catch (e: Throwable) {
                    CrashGuard.report(e, UserDataPrefs::class.java)
                }
            }
        } else {
            (first as PlotTransitionAnimView).roleView = second as VDraweeView
        }
    }
}
