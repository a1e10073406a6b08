/*
 * One callback object serves three different callback interfaces. Each callback casts target to a
 * different type, so an instance only works for the interface its target matches; any other target
 * throws ClassCastException.
 */
package app.core

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.lifecycle.ViewModelProvider
import com.dramero.common.android.app.Act
import io.flutter.plugins.sharedpreferences.Messages
import java.util.ArrayList
import java.util.concurrent.ScheduledFuture
import dramero.world.android.viewmodel.me.accountmanager.AccountManagementView

class CallbackAdapter2(private val target: Any) : MessageChannel.MessageHandler<Any>, OnCompleteListener<Any?>,
    CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        val act = target as Act
        // Only AccountManagementView dialogs are wired. The view model comes from the activity's
        // ViewModelProvider, so it is shared with the activity and is created only when missing.
        if (view is AccountManagementView) {
            val actionHandler = PresenterCallLambda(dialog)
            if (view.viewModel == null) {
                view.viewModel = ViewModelProvider(act).get(AccountManagementViewModel::class.java)
            }
            ViewHelper.setDebouncedClickListener(
                view.binding.secondaryButton,
                AccountManagementClickListener(view, act),
                null
            )
            ViewHelper.setDebouncedClickListener(
                view.binding.primaryButton,
                AccountActionClickListener(actionHandler, act, view),
                null
            )
            // Analytics.report is called once for each time the account management view is
            // inflated.
            Analytics.report(8L, 7L)
        }
    }

    override fun onMessage(message: Any?, reply: MessageChannel.ReplyCallback<Any>) {
        val api = target as Messages.a
        // The message must be a list holding the key at index 0 and the Boolean at index 1.
        val args = message as ArrayList<*>
        val key = args[0] as String?

        val value = args[1] as Boolean?

        val wrapped: ArrayList<Any?> = try {
            ArrayList<Any?>().apply {
                // The reply is a one-element list holding the Boolean returned by commit().
                add(0, ((api as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin).a.edit().putBoolean(key, value!!).commit()))
            }
        } catch (t: Throwable) {
            Messages.a(t)
        }
        reply.onReply(wrapped)
    }

    /**
     * The future is cancelled without interrupting it, whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }


}
