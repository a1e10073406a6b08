package app.core

import meow.world.hello.BuildConfig

object MMAppContext {
    /** True in a debug build of the app. */
    @JvmField
    val isDebug = BuildConfig.DEBUG
}
