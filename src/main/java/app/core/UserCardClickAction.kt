package app.core

import dramero.world.android.viewmodel.edit.EditProfileAct
import dramero.world.android.viewmodel.splash.SplashAct

/**
 * Action whose kind says what target is: kind 3 is the Me tab's edit button, which opens the
 * profile editor; kind 4 is the splash screen's failed config load, which is logged; the splash
 * then goes on with the config it has.
 */
class UserCardClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(value: Any?) {
        when (kind) {
            3 -> EditProfileAct.LAUNCHER.start((target as RelationFragment).act())
            4 -> {
                val act = target as SplashAct
                ImageCodecUtils.logError("XC_init", "config load failed: $value")
                MainThreadPoster.post(ActivityRunnable(act, 3))
            }
        }
    }
}
