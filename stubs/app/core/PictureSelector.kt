/*
 * Stand-in for the picture-selector library's entry point (io.github.lucksiege:pictureselector is
 * not served): the activity or fragment that a media pick is started from. SelectionModel builds
 * the pick on it, and PictureSelectorActivity runs it.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class PictureSelector private constructor(private val activity: Activity?, private val fragment: Fragment?) {
    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    val context: Context
        get() = activity ?: fragment!!.requireContext()

    /** Opens the picker with no one waiting for its result intent (a result callback hears it). */
    fun start(intent: Intent) {
        if (activity != null) activity.startActivity(intent) else fragment!!.startActivity(intent)
    }
}
