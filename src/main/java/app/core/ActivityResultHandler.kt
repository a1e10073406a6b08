/*
 * Handles a login launch result: RESULT_OK forwards the code and data to the host's login helper
 * under the Login request code, and any other code finishes the activity.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.FragmentActivity

class ActivityResultHandler(
    private val host: LoginHost,
    private val activity: FragmentActivity
) : (LaunchResult) -> Unit {

    override fun invoke(result: LaunchResult)
    {
        if (result.resultCode == Activity.RESULT_OK) {
            host.loginHelper().onActivityResult(ActivityRequestCodes.Type.Login.toRequestCode(), result.resultCode, result.data)
        } else {
            activity.finish()
        }
    }


}
