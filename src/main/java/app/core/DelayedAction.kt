/*
 * A Runnable that holds two untyped values and a kind that picks what run does. Kind 0 handles a
 * text field through EditTextHelper under CrashShield guarding, kind 1 delivers a response body to
 * a TaskCallback, and any other kind registers a push token with the device repository. perform
 * runs it at once on the calling thread.
 */
package app.core

import android.view.View
import android.widget.EditText
import java.util.Objects

class DelayedAction(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    companion object {
        /** Runs the action now, as its Runnable would. */
        @JvmStatic
        fun perform(action: DelayedAction) = action.run()
    }

    override fun run() {
        when (kind) {
            0 -> {
                val view = first as View
                val helper = second as EditTextHelper
                val cls = EditTextHelper::class.java
                // Skipped completely when CrashShield reports EditTextHelper as suppressed.
                // Otherwise any Throwable is handed to CrashShield and does not propagate, and
                // views that are not EditText are ignored.
                if (!CrashShield.isSuppressed(cls)) {
                    try {
                        if (view is EditText) {
                            helper.handleEditText(view)
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, cls)
                    }
                }
            }
            1 -> {
                val receiver = first as ResponseHolder
                val callback = second as TaskCallback
                Objects.requireNonNull(receiver)
                try {
                    // An exception thrown by onSuccess itself is also sent to onError, so a
                    // callback can receive both calls.
                    callback.onSuccess(receiver.body)
                } catch (e: Exception) {
                    callback.onError(e)
                }
            }
            else -> {
                val receiver = first as PushMessageCoordinator
                val token = second as String
                val repo = receiver.repository.device
                Objects.requireNonNull(receiver.clientHolder)
                Objects.requireNonNull(repo)
                val metaObj = "fcm"
                // Registration runs on the IO dispatcher with the token marked "fcm", and
                // ResultSubscriber observes the outcome with AppState as the owner.
                val live = LiveDataBuilder.build(IoDispatcher2.dispatcher, DeviceRegistrationCoroutine(repo, metaObj, token, null))
                live.observe(AppState, ResultSubscriber(receiver, token))
            }
        }
    }
}
