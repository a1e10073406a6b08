package app.core

import android.app.Activity
import android.content.pm.PackageManager

import kotlin.LazyThreadSafetyMode

class PermissionHelper2 {

    companion object {
        /**
         * Built once on first access. Synchronized so that concurrent first calls share one
         * instance.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PermissionHelper2()
        }
    }

    /**
     * Records permanently denied permissions by saving to the central PermissionStore.
     *
     * This logic identifies permissions that have been denied by the user and
     * should not show a rationale dialog in the future. These are persisted
     * to the centralized PermissionStore.
     *
     * @param permissions The array of requested permissions.
     * @param grantResults The results for each permission.
     * @param activity The current activity, used to check for rationale.
     */
    fun recordPermanentlyDenied(
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity?
    ) {
        // Rationale cannot be checked without an activity, so nothing is recorded.
        if (activity == null) {
            return
        }
        // grantResults is read by the same index, so it must be at least as long as permissions. A
        // denial with no rationale to show counts as permanent.
        permissions.forEachIndexed { index, permission ->
            if (!PermissionUtils.shouldShowRationale(activity, permission)
                && grantResults[index] == PackageManager.PERMISSION_DENIED
            ) {

                // This is a permanent denial
                PermissionStore.savePermanentlyDenied(permission, true)
            }
        }
    }
}
