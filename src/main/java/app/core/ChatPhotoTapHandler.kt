/*
 * Taps with an empty URL are ignored, so no image is loaded and no event is reported for them.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.ChatBigImageView

/**
 * 聊天图片点击处理：打开 ChatBigImageView 查看大图，并上报埋点事件 "e_script_photo_tap"
 */
class ChatPhotoTapHandler(private val chatAct: ChatAct) : (String) -> Unit {

    override fun invoke(url: String) {
        if (url.isNotEmpty()) {
            chatAct.bigImageView.loadImage(url)
            chatAct.trackEvent("e_script_photo_tap")
        }
    }
}
