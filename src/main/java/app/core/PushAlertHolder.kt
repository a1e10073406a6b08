package app.core

import android.view.ViewGroup
import java.lang.ref.WeakReference

/** The push alert that an activity shows, and the decor view that alerts are added to. */
class PushAlertHolder {
    var alert: AlertDialogHost? = null

    companion object {
        @JvmField
        var groupRef: WeakReference<ViewGroup>? = null
    }
}
