/*
 * Opens the author page for a tapped notification, or schedules every active context when run as a
 * section.
 */
package app.core

import android.content.Intent
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.network.datakt.NotificationItemData
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.notify.NotifyCenterAct

// Serves both the notification list's item clicks and the context scheduling section;
// the target's type depends on which one it was created for.
class NotifyCenterClickListener(private val target: Any) : RecyclerAdapter.OnItemClickListener<Any?>, SyncGuard.Section {
  override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
    // This cast throws ClassCastException if the listener was built with the other kind of target.
    val activity = target as NotifyCenterAct
    view.context?.let {
      ClickSound.playClickSound(it)
    }
    // The position indexes the activity's adapter list, so it must match the items that list
    // shows.
    val data = activity.listAdapter.items[position] as NotificationItemData
    // A notification that carries a character is logged as a like, otherwise as a follow.
    val isLikedActive = data.character != null
    AppState.track.logEvent("e_notification_type_click" , hashMapOf("type" to if (isLikedActive) "liked" else "following"))
    val user = data.user
    user?.let {
      // A deleted author gets a toast instead of a profile page, and a null user does nothing.
      if (it.status == CreatorStatus.DELETED.value) {
        ToastUtils.show(R.string.MEOW_COMMUNITY_DELETED_USER_CLICK_TOAST_TEXT)
      } else {
        activity.startActivity(Intent(activity, AuthorDetailAct::class.java).apply {
          putExtra("key_user_id", it.userId)
          putExtra("key_public_id", it.publicId)
        })
      }
    }
  }

  override fun execute(): Any? {
    val initializer = target as SchedulerInitializer
    for (context in initializer.store.activeContexts()) {
      // Each active context is scheduled with the argument 1, and the section returns null.
      initializer.scheduler.schedule(context, 1)
    }
    return null
  }
}
