/*
 * Runs one of two jobs chosen by kind and casts target to that job's type; any other kind does
 * nothing. Kind 0 skips everything once the proxy_notification_initialized preference is true.
 * Otherwise it reads the delegation flag from the manifest meta-data and, on API 29 and up, hands
 * it to the proxy notification initializer. Kind 1 shows the row's content and picks the
 * diamond-free, ad-free or duration layout from the item. It also loads the cover, fires the
 * play-end listener for auto-play items and marks the item displayed.
 */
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
 * DeferredUiTask as its kind 0, and kind 1, the render of another version's voice message row
 * (a wave, a cover image, free and diamond tags) that has no place in the app's voice row
 * (ChatLeftItemAudioView draws itself with its SVGA players); nothing in the app starts either.
 *
 * Runs one of three jobs picked by kind; target must have the matching type or the cast throws.
 */
class DeferredUiTaskInternals(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = target as FirebaseMessaging
                val context: Context = service.d
                // The application context is preferred so the app-wide preference file is read;
                // the given context is used only when it has none.
                val sharedPreferences: SharedPreferences = (if (context.applicationContext != null) context.applicationContext else context)!!.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    val packageManager: PackageManager? = context.getApplicationContext().packageManager
                    // Defaults to true and keeps that value when there is no package manager, the
                    // package lookup fails or the meta-data lacks the key; only an explicit
                    // meta-data value changes it.
                    var containsKey = true
                    if (packageManager != null) {
                        try {
                            // 128 is PackageManager.GET_META_DATA, which is what makes
                            // applicationInfo.metaData filled in.
                            val applicationInfo = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 128)
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                containsKey = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                    }
                    // Below API 29 only a task with a null result is made and no proxy set-up
                    // happens.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskUtils.forResult(null)
                    } else {
                        ProxyNotificationInitializer.initialize(context, containsKey, TaskCallback())
                    }
                }
            }

            1 -> {
                val chatAudioView = target as ChatLeftItemAudioView<*, *>
                val item = chatAudioView.item
                // Throws ClassCastException if the row was bound with a different binding type.
                val binding = chatAudioView.binding as ChatLeftAudioBinding
                // These three steps run even when item is null, in which case they are all that
                // happens.
                binding.audioWave.setPlaying(true)
                ViewHelper.setVisible(binding.loadingView, false)
                ViewHelper.setVisible(binding.contentLayout, true)
                item?.let { i ->
                    ViewHelper.setVisible(chatAudioView, true)
                    // The diamond case is checked first, so an item that is both diamond-free and
                    // ad-free shows the diamond icon and its count.
                    if (i.isFreeDiamonds) {
                        ViewHelper.setVisible(binding.durationLayout, false)
                        ViewHelper.setVisible(binding.freeLayout, true)
                        ViewHelper.setVisible(binding.diamondIcon, true)
                        ViewHelper.setVisible(binding.freeTag, true)
                        binding.diamondCountText.text = i.diamondCount.toString()
                    } else if (i.isFreeAd) {
                        ViewHelper.setVisible(binding.durationLayout, false)
                        ViewHelper.setVisible(binding.freeLayout, true)
                        ViewHelper.setVisible(binding.diamondIcon, false)
                        ViewHelper.setVisible(binding.freeTag, true)
                    } else {
                        ViewHelper.setVisible(binding.durationLayout, true)
                        ViewHelper.setVisible(binding.freeLayout, false)
                        // A duration of 12 is shown as 12''.
                        binding.durationText.text = i.duration.toString() + "''"
                    }
                    MeowApplication.apiClient.loadImage(binding.coverImage, i.coverUrl, null)
                    if (i.autoPlay) {
                        // For an auto-play item the play-end listener is called at once; nothing
                        // here plays audio.
                        chatAudioView.onPlayEndListener?.invoke()
                    }
                    // Set last, after the cover load and any listener call.
                    i.displayed = true
                }
            }
        }
    }
}
