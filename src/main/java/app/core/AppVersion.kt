package app.core

import android.content.Context

/**
 * The app's version name, as the package manager reports it.
 */
val Context.appVersion: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
