/*
 * Asks for a single runtime permission through the androidx activity-result launcher:
 * getSynchronousResult answers true without any request when the permission is already held,
 * otherwise the launcher starts createIntent's intent and parseResult reads the answer.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

/** Asks for one runtime permission; the result says whether it is granted. */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val results = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // resultCode is not read; a null intent or an empty result array gives false, and only the
        // first code is checked, matching the one-element array that createIntent sends.
        return results != null && results.isNotEmpty() && results[0] == PackageManager.PERMISSION_GRANTED
    }
}
