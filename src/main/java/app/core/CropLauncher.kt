package app.core

import android.net.Uri
import androidx.fragment.app.Fragment

/** Crops an image that the media picker picked; the result comes back to the given fragment. */
interface CropLauncher {
    fun launchCrop(fragment: Fragment?, uri: Uri)
}
