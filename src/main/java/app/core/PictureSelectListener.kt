/*
 * Passes images picked in the picture selector to the screen that asked for them: an avatar picker
 * fragment for kind 1, otherwise the avatar editing activity. Only -1 (Activity.RESULT_OK) leads
 * to an upload. A result of 0 (RESULT_CANCELED) is only logged, and any other code is ignored.
 */
package app.core

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.steelkiwi.cropiwa.CropIwaView
import dramero.world.android.viewmodel.edit.EditAvatarAct

class PictureSelectListener(
    val target: Any,
    val kind: Int,
) : CropIwaView.c, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(arg: ActivityResult) {
        when (kind) {
            1 -> {
                val fragment = target as AvatarPickerFragment
                val result = arg
                val resultCode = result.resultCode
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        Log.i("picture selector", "onActivityResult PictureSelector Cancel")
                    }
                } else {
                    // The selection is read from the result Intent and must be non-null; the
                    // assertion throws NullPointerException otherwise.
                    val list = MediaSelection.obtainSelectedList(result.data)
                    fragment.uploadImages(list!!)
                }
            }

            else -> {
                // Every kind other than 1, including 0, requires an EditAvatarAct target.
                val act = target as EditAvatarAct
                val result = arg
                val resultCode = result.resultCode
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        Log.i("picture selector", "onActivityResult PictureSelector Cancel")
                    }
                } else {
                    val list = MediaSelection.obtainSelectedList(result.data)
                    act.uploadImages(list!!)
                }
            }
        }
    }
}
