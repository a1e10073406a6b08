package app.core

import java.util.ArrayList

/** Hears the sign-up avatar grid's media pick (AvatarPickerFragment) and uploads what was picked. */
class PickerCallback(val fragment: AvatarPickerFragment) : CommonOnResultCallback<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        fragment.uploadImages(result)
    }

    /** A cancelled pick uploads nothing. */
    override fun onCancel() {
    }
}
