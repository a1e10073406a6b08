package app.core

import android.view.View
import java.lang.ref.WeakReference

/** Starts property animations on a view that is held weakly. */
class ViewAnimHelper private constructor(view: View) {
    @JvmField
    val viewRef = WeakReference(view)

    fun alpha(value: Float): ViewAnimHelper {
        viewRef.get()?.animate()?.alpha(value)
        return this
    }

    companion object {
        @JvmStatic
        fun animate(view: View): ViewAnimHelper = ViewAnimHelper(view)
    }
}
