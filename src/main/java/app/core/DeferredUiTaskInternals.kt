package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessaging
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView

/**
 * Firebase Messaging's notification proxy set-up (inlined), which shared the class
 * DeferredUiTask as its kind 0; nothing in the app starts it.
 *
 * Runs one of three jobs picked by kind; target must have the matching type or the cast throws.
 */
class DeferredUiTaskInternals(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = target as FirebaseMessaging
                val context: Context = service.d
                // Falls back to the given context when it has no application context.
                val sharedPreferences: SharedPreferences = (if (context.applicationContext != null) context.applicationContext else context)!!.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                // Skipped once the flag is stored as true.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    val packageManager: PackageManager? = context.getApplicationContext().packageManager
                    // Delegation counts as enabled when the package info or the manifest key is
                    // missing.
                    var containsKey = true
                    if (packageManager != null) {
                        try {
                            // 128 is GET_META_DATA; without it metaData is not filled.
                            val applicationInfo = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 128)
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                containsKey = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    }
                    // Below API 29 no proxy setup happens; only a finished task is made.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskUtils.forResult(null)
                    } else {
                        ProxyNotificationInitializer.initialize(context, containsKey, TaskCallback())
                    }
                }
            }
        }
    }
}
