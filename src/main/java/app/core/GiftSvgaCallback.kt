package app.core

import com.weltelor.library.svga.SVGACallback
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Hides the gift animation once it has played. */
class GiftSvgaCallback(private val act: BotChatAct) : SVGACallback {
    override fun onFinished() {
        ViewHelper.setVisible(act.binding.giftSvga, false)
    }
}
