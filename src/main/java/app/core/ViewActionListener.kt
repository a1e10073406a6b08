/*
 * A callback that casts its untyped target according to kind and runs one action. The actions are:
 * invoke a function with the argument, handle a paid image click, fire an ad-reveal callback, call
 * a plain callback, dismiss an avatar dialog, or open an avatar crop dialog. Only kind 0 uses the
 * argument.
 */
package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftItemImageView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemImageView
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent

internal class ViewActionListener(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {

    override fun call(arg: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit)(arg)
            1 -> {
                val owner = target as BotChatLeftItemImageView
                val message = owner.message
                // Does nothing when no message is loaded or the context is not an Act, since the
                // balance check below needs an Act.
                if (message != null && owner.context is Act) {
                    AppState.track.trackEvent(
                        "e_chatbot_click_image", hashMapOf(
                            "value" to "diamonds",
                            "id" to (owner.content ?: ""),
                            "url" to message.payload,
                        )
                    )
                    // Tracking happens before the balance check, using the message's diamond cost;
                    // a DiamondsClickListener bound to owner is passed as the action to run.
                    MediaPermissionHelper.checkBalanceAndRun(
                        owner.context as Act, true, message.diamonds, true,
                        BotChatLeftItemImageView.DiamondsClickListener(owner)
                    )
                }
            }
            2 -> {
                val owner = target as ChatLeftItemImageView
                // Sends an empty string when data or imageUrl is null, and does nothing when no
                // callback is set.
                owner.adRevealCallback?.invoke(owner.data?.imageUrl ?: "")
            }
            3 -> (target as ActionCallback).call()
            4 -> (target as GenerateAvatarDialog).dismiss()
            else -> (target as ChatBotUGCImageComponent).showAvatarCropDialog()
        }
    }
}
