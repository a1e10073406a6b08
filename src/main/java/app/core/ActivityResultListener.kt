/*
 * Reacts to the result of a picker activity. On RESULT_OK with a non-empty "path" extra, it shows
 * a wait dialog and passes the path to the view model with a progress callback. On
 * RESULT_CANCELED, it clears the selected path. Other result codes are ignored.
 */
package app.core

import android.app.Activity
import android.text.TextUtils
import com.dramero.common.android.app.Act
import meow.world.hello.R

class ActivityResultListener(val activity : Any?, val viewModel: Any?) : FacebookServiceConnection.Callback, ResultListener {

    override fun onResult(result: Any?) {
        // These casts throw ClassCastException if the constructor arguments or the result are of
        // any other type.
        activity as Act
        viewModel as BaseViewModel2
        result as SelectionResult
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A missing intent or extra becomes "", and the empty check then skips the dialog.
                val imagePickPath = result.data?.getStringExtra("path") ?: ""
                if (!TextUtils.isEmpty(imagePickPath)) {
                    activity.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
                    viewModel.handleSelectedPath(
                        activity,
                        imagePickPath,
                        CallbackWrapper(ProgressCallback(activity, viewModel), 1)
                    )
                }
            }
            Activity.RESULT_CANCELED -> {
                viewModel.updateSelectedPath("")
            }
        }
    }
}
