package app.core

import android.util.Log
import com.steelkiwi.cropiwa.CropIwaView
import dramero.world.android.viewmodel.edit.EditAvatarAct

class PictureSelectListener(
    val target: Any,
    val kind: Int,
) : CropIwaView.c, ResultListener<Any?> {
    /**
     * kind 1 routes to AvatarPickerFragment and every other kind to EditAvatarAct. Result handling
     * is identical in both.
     */
    override fun onResult(arg: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as AvatarPickerFragment
                val result = arg as SelectionResult
                val resultCode = result.resultCode
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. Any other code is dropped silently.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        Log.i("picture selector", "onActivityResult PictureSelector Cancel")
                    }
                } else {
                    val list = MediaSelection.obtainSelectedList(result.data)
                    // The !! throws if an OK result carries no selection list.
                    fragment.handleSelectionResult(list!!)
                }
            }

            else -> {
                val act = target as EditAvatarAct
                val result = arg as SelectionResult
                val resultCode = result.resultCode
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        Log.i("picture selector", "onActivityResult PictureSelector Cancel")
                    }
                } else {
                    val list = MediaSelection.obtainSelectedList(result.data)
                    act.handleSelection(list!!)
                }
            }
        }
    }
}
