package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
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
     * XML children exist only once inflation finishes, so the lookup waits until here. A missing
     * intro_tv throws with its resource name.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val introTv = ViewFinder.findChildViewById(this, R.id.intro_tv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.intro_tv))
        binding = IntroItemBinding(introTv)
    }
}
