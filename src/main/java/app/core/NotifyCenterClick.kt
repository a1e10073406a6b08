package app.core

import android.content.Intent
import android.view.View
import dramero.world.android.viewmodel.notify.NotifyCenterAct

/** The conversation list's notification button: opens the notification center. */
class NotifyCenterClick(private val fragment: ConversationListFragment, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        fragment.startActivity(Intent(view.context, NotifyCenterAct::class.java))
    }
}
