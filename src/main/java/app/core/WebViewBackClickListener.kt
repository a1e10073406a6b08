package app.core

import android.view.View
import androidx.core.app.NavUtils
import dramero.world.android.viewmodel.web.mk.MkWebViewAct

/** Navigates up to the parent activity when there is one, otherwise goes back. */
class WebViewBackClickListener(val activity: MkWebViewAct) : View.OnClickListener {
    override fun onClick(v: View) {
        // The click is tracked before navigating, so it is recorded on both paths.
        ViewTracker.trackClick(v)
        val intentOut = NavUtils.getParentActivityIntent(activity)
        if (intentOut != null) activity.navigateUpTo(intentOut) else activity.onBackPressed()
    }
}
