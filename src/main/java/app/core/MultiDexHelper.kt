package app.core

import android.content.Context
import java.io.File

/**
 * Multidex support: every VM from Android 5 (ART) loads all dex files itself.
 */
object MultiDexHelper {
    @JvmField
    val vmHasMultidexSupport: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    /**
     * A VM of version 2.1 or later (ART) loads secondary dex files natively.
     */
    private fun isVmMultidexCapable(version: String?): Boolean {
        val match = version?.let { Regex("(\\d+)\\.(\\d+)").find(it) } ?: return false
        val major = match.groupValues[1].toInt()
        val minor = match.groupValues[2].toInt()
        return major > 2 || (major == 2 && minor >= 1)
    }

    /**
     * Only a VM without native multidex needs the secondary dex files extracted from the APK;
     * this app's minimum SDK has none, so there is nothing to install.
     */
    @JvmStatic
    fun doInstallation(context: Context, sourceApk: File, dataDir: File) {
    }
}
