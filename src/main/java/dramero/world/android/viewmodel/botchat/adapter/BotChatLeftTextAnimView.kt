/*
 * A left-side bot text row. Once inflated, it binds its message text, refresh control and SVGA
 * player, and it hands the player to SVGAnimationView.e when it leaves the window.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.LeftAnimBinding
import app.core.ViewFinder
import com.appsflyer.R
import com.weltelor.library.svga.SVGAnimationView
import kotlin.jvm.JvmOverloads

class BotChatLeftTextAnimView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var binding: LeftAnimBinding

    /**
     * Each of the four children is required; any missing one throws NullPointerException naming
     * its resource.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The message id comes through the imported R, and the other three ids through
        // meow.world.hello.R.
        val message = ViewFinder.findChildViewById(this, R.id.message) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.message))
        val refresh = ViewFinder.findChildViewById(this, meow.world.hello.R.id.refresh) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(meow.world.hello.R.id.refresh))
        val svgaContainer = ViewFinder.findChildViewById(this, meow.world.hello.R.id.svga_container) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(meow.world.hello.R.id.svga_container))
        val svgaPlayer = ViewFinder.findChildViewById(this, meow.world.hello.R.id.svga_player) as SVGAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(meow.world.hello.R.id.svga_player))
        binding = LeftAnimBinding(message, refresh, svgaContainer, svgaPlayer)
    }

    /**
     * binding is set in onFinishInflate, so this relies on the view having been inflated from XML.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SVGAnimationView.e(binding.svgaPlayer)
    }
}
