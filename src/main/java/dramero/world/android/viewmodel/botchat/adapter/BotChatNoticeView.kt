/*
 * Shows a notice message's payload as plain text in a single text view.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import dramero.world.android.network.datakt.ChatMessage
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.core.NoticeBinding
import app.core.ViewFinder
import com.appsflyer.R
import kotlin.jvm.JvmOverloads

class BotChatNoticeView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var binding : NoticeBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The info id resolves through the imported com.appsflyer.R; a missing view throws naming
        // its resource.
        val info = ViewFinder.findChildViewById(this, R.id.info) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.info))
        binding = NoticeBinding(info)
    }

    /**
     * Sets the payload directly, so any markup in it shows as literal text.
     */
    fun bind(message: ChatMessage) {
        binding.noticeText.text = message.payload
    }
}
