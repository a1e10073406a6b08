package app.core

import android.view.View
import dramero.world.android.viewmodel.messagebar.MessageBarView

internal class MessageBarClickListener(
    private val owner: MessageBarView,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click is tracked before the delegate is read.
        ViewTracker.trackClick(view)
        // Fails if the delegate has not been set yet
        owner.delegate
    }
}
