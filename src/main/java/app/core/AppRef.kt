package app.core

import android.app.Application

/**
 * The application, for the log and media kits.
 */
object AppRef {
    @JvmField
    var app: Application? = null
}
