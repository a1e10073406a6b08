/*
 * Routes one value to one of two UI updates, chosen by the kind given at construction. Kind 0
 * treats the value as a NotificationMessage and shows an in-app push alert on the host's decor
 * view. Every other kind treats it as an Int count for the main tab bar badge. The alert path
 * skips repeats against MeowBaseAct.categoryHolder, fades any attached alert, then builds,
 * positions and binds a new one. It then posts the show step to the main looper, handing the view
 * through the host's alertHolder and the static PushAlertHolder.groupRef.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.Gson
import java.lang.ref.WeakReference
import meow.world.hello.R
import app.core.NotificationMessage.NotificationType
import v.VDraweeView
import v.VText
import dramero.world.android.network.datakt.PlayPushMsg
import dramero.world.android.viewmodel.app.MeowBaseAct
import dramero.world.android.viewmodel.main.MainAct

class ActionDispatcher(
    private val host: MeowBaseAct,
    private val kind: Int
) : ResultCallback8 {
    /**
     * The casts follow kind, so a value of the wrong type fails with a ClassCastException; any
     * kind other than 0 also needs the host to be a MainAct.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> showPushAlert(host, value as NotificationMessage)
            else -> updateMessageBadge(host as MainAct, value as Int)
        }
    }

    private fun showPushAlert(self: MeowBaseAct, msg: NotificationMessage) {
        val previousMsg = MeowBaseAct.categoryHolder
        // Dedup: if same message or category is disabled, do nothing
        if (previousMsg == msg || !self.isCategoryAllowed(msg.type)) return

        // Optional in-app sound
        if (ClickSound.soundEnabled) {
            val player = SoundPlayers.create()
            player.soundRes = R.raw.dramero_app_inner_push_audio
            player.play(self)
        }

        // Recorded only after the dedup and category checks pass, so a disallowed message never
        // replaces the last shown one.
        MeowBaseAct.categoryHolder = msg

        // Build push alert UI per category
        val holder: PushAlertHolder? = when (msg.type) {
            NotificationType.PlayBreakResume -> {
                // 1) Fade out existing Alert instances (avoid duplicates)
                val windowRef = self.getWindow()
                val decor = if (windowRef != null) windowRef.getDecorView() else null
                if (decor is ViewGroup) {
                    val group = decor as ViewGroup
                    // Only children that are AlertDialogHost and still hold a window token are
                    // touched; each gets ViewCleanupRunnable as the end action of its fade to
                    // alpha 0.
                    for (index in 0 .. (group.getChildCount() - 1)) {
                        val child = group.getChildAt(index)
                        val alert = child as? AlertDialogHost
                        if (alert != null && alert.getWindowToken() != null) {
                            val animator = ViewAnimHelper.animate(alert)
                            animator.alpha(0.0f)
                            val finisher = ViewCleanupRunnable(alert, null, 0)
                            animator.viewRef.get()?.animate()?.withEndAction(finisher)
                        }
                    }
                }

                // 2) Build a new Alert for this message
                val containerRef = PushAlertHolder()
                val hostWindow = self.getWindow()
                val newAlert: AlertDialogHost?
                if (hostWindow != null) {
                    val decor2 = hostWindow.getDecorView()
                    // Stores the decor view in the static weak reference read by the show step at
                    // the end; when the window is null it is left as it was and the alert stays
                    // null.
                    PushAlertHolder.groupRef = WeakReference(decor2 as ViewGroup)
                    val contextForSdk = hostWindow.getDecorView().getContext()
                    newAlert = AlertDialogHost(contextForSdk)
                } else {
                    newAlert = null
                }
                containerRef.alert = newAlert
                // Show for 5s by default
                if (newAlert != null) {
                    newAlert.setDuration(5000L)
                }

                // Margins, with the top one placed below the status bar
                val margin = DimenUtils.dpToPx(16.0f)
                val gap = DimenUtils.dpToPx(24.0f)
                // The top margin is the status bar height plus a 24 dp gap, so a 72 px status bar
                // with a 72 px gap gives 144 px; left and right are 16 dp and bottom is 0.
                val top = ViewHelper.getStatusBarHeight() + gap
                val right = DimenUtils.dpToPx(16.0f)
                val createdAlert = containerRef.alert
                if (createdAlert != null) {
                    (createdAlert.layout.container.getLayoutParams() as FrameLayout.LayoutParams).setMargins(margin, top, right, 0)
                }
                containerRef
            }
            else -> null
        }

        // Categories other than PlayBreakResume set this to null, which makes the show step below
        // return early.
        self.alertHolder = holder

        // Bind click-through and simple preview content (image/title/desc)
        if (holder != null) {
            val onClickListener = NotificationClickListener(msg, self)
            holder.alert?.setOnClickListener(onClickListener)
            val cardContainer = holder.alert?.getLayoutContainer()
            if (cardContainer != null) {
                when (msg.type) {
                    NotificationType.PlayBreakResume -> {
                        val desc = cardContainer.requireViewById<VText>(R.id.push_message_desc)
                        val thumb = cardContainer.requireViewById<VDraweeView>(R.id.push_message_img)
                        val mainText = cardContainer.requireViewById<VText>(R.id.push_message_title)
                        mainText.setText(msg.title)
                        desc.setText(msg.content)
                        val payload = msg.value
                        if (payload is PushMessage) {
                            val raw = payload.value.toString()
                            // The payload's string form is parsed as PlayPushMsg; a malformed
                            // payload is logged and yields null, leaving title and description set
                            // but no thumbnail loaded.
                            val parsed = try {
                                Gson().fromJson(raw, PlayPushMsg::class.java)
                            } catch (error: Exception) {
                                ImageCodecUtils.logError("XC_init", "fromJson error, msg is " + error.message)
                                null
                            }
                            val avatar = parsed?.author?.avatar
                            if (avatar != null) {
                                ImageLoader.instance.load(thumb, avatar, null)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Show the new alert on the stored decor view
        val latest = self.alertHolder
        if (latest == null) {
            return
        }
        val groupRef2 = PushAlertHolder.groupRef
        if (groupRef2 == null) {
            return
        }
        val decorRoot = groupRef2.get() as ViewGroup?
        if (decorRoot == null) {
            return
        }
        // The start listener runs now, while AlertRemoveRunnable is queued on the main looper with
        // the decor root and holder.
        latest.alert?.onAnimStateListener?.onAnimStart()
        Handler(Looper.getMainLooper()).post(AlertRemoveRunnable(decorRoot, latest, 1))
    }

    /**
     * tabName is fixed to HomeTab.Msg, so only the msg tab's badge receives the count.
     */
    private fun updateMessageBadge(self: MainAct, count: Int) {
        // Update the badge of the Msg tab in the bottom tab bar
        val tabBar = self.mainBinding.tabBar
        val tabName = HomeTab.Msg
        when (tabName) {
            HomeTab.Card -> tabBar.binding.card.setBadgeCount(count)
            HomeTab.Msg -> tabBar.binding.msg.setBadgeCount(count)
            HomeTab.Me -> tabBar.binding.me.setBadgeCount(count)
            HomeTab.Community -> tabBar.binding.community.setBadgeCount(count)
            else -> {
            }
        }
    }
}
