/*
 * Shows a bot chat's intro message as styled text parsed from the message payload.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.text.Html
import dramero.world.android.network.datakt.ChatMessage
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.IntroItemBinding
import app.core.ViewFinder
import kotlin.jvm.JvmOverloads
import meow.world.hello.R
import v.VText

class BotChatIntroTextItemView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    lateinit var binding : IntroItemBinding

    /**
     * Binds the intro text view once inflation finishes; a missing child throws with its resource
     * name.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val introTv = ViewFinder.findChildViewById(this, R.id.intro_tv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.intro_tv))
        binding = IntroItemBinding(introTv)
    }

    /** Shows the intro text; <bold> is white bold text and <narrator> italics, as in the chat list. */
    fun bind(message: ChatMessage) {
        // Example: "<bold>Hi</bold>" becomes "<font color='#FFFFFF'><b>Hi</b></font>" before
        // parsing. Any other markup in the payload goes to Html.fromHtml as it is.
        binding.introText.text = Html.fromHtml(
            message.payload.replace("<bold>", "<font color='#FFFFFF'><b>").replace("</bold>", "</b></font>")
                .replace("<narrator>", "<i>").replace("</narrator>", "</i>")
        )
    }
}
