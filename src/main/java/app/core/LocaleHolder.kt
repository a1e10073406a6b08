package app.core

import android.content.pm.PackageInfo

/**
 * Facts about the installed app.
 */
object LocaleHolder {
    /** The app's package info (versionName…). */
    val info: PackageInfo
        get() = AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0)
}
