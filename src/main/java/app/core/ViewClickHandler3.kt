/*
 * One click callback shared by several screens: code selects the action, and receiver is cast to
 * the type that code expects. Code 0 tracks and opens a chat-bot image, 1 and 3 finish their
 * activity, 2 swipes the card stack left, and any other code opens the avatar crop dialog. A
 * receiver of the wrong type fails the cast.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftItemImageView
import dramero.world.android.viewmodel.edit.EditAvatarAct
import dramero.world.android.viewmodel.home.control.CardBottomControlFrame
import dramero.world.android.viewmodel.notify.NotifyCenterAct
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent

internal class ViewClickHandler3(
    private val receiver: Any?,
    private val code: Int,
) : ActionCallback3<View?> {
    override fun call(view: View?) {
        when (code) {
            0 -> {
                val item = receiver as BotChatLeftItemImageView
                // Clicks are ignored while loading is shown; the payload, or an empty string,
                // serves as both the tracked url and the click argument.
                if (!item.binding.loading.isShown) {
                    AppState.track.trackEvent(
                        "e_chatbot_view_image",
                        hashMapOf(
                            "id" to (item.botId ?: ""),
                            "url" to (item.message?.payload ?: ""),
                        ),
                    )
                    item.onImageClick?.invoke(item.message?.payload ?: "")
                }
            }

            1 -> (receiver as EditAvatarAct).finish()
            2 -> (receiver as CardBottomControlFrame).stack?.requestSwipe(
                AnimatedView.Direction.LEFT,
            )

            3 -> (receiver as NotifyCenterAct).finish()
            else -> (receiver as ChatBotUGCImageComponent).showAvatarCropDialog()
        }
    }
}
