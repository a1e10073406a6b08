/*
 * A Runnable that carries two untyped arguments and picks its work by kind. Kind 0 logs an
 * analytics event named by first, with the Bundle in second. Any other kind switches a left-side
 * chat text holder into its playing state and may play a received-message sound. The casts at the
 * top of each branch throw ClassCastException if the arguments do not match the kind.
 */
package app.core

import android.content.Context
import android.os.Bundle
import meow.world.hello.R
import dramero.world.android.viewmodel.chat.adapter.ChatLeftTextAnimView

class DeferredAction3(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val name = first as String
                val bundle = second as Bundle
                // Logging is skipped entirely while AnalyticsReporter is suppressed, and a throw
                // during logging is handed to CrashShield instead of escaping run.
                if (!CrashShield.isSuppressed(AnalyticsReporter::class.java)) {
                    try {
                        val ctx = SdkContext.getContext()
                        EventLogger(ctx, null).logEvent(name, bundle)
                    } catch (t: Throwable) {
                        CrashShield.report(t, AnalyticsReporter::class.java)
                    }
                }
            }
            else -> {
                val holder = first as ChatLeftTextAnimView
                val context = second as Context
                val defaultCode = ChatLeftTextAnimView.DEFAULT_CODE
                val binding = holder.getBinding() as ChatLeftTextBinding
                binding.waveView.setPlaying(true)
                ViewHelper.setVisible(binding.contentView, false)
                ViewHelper.setVisible(binding.placeholderView, true)
                holder.onEndListener?.invoke()
                // The view changes and the end listener above happen regardless; only the sound
                // depends on this flag.
                if (ClickSound.soundEnabled) {
                    val player = SoundPlayer.obtain()
                    player.resId = R.raw.dramero_recv_message_audio
                    player.play(context)
                }
            }
        }
    }
}
