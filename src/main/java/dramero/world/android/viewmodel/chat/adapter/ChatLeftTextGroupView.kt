/*
 * Renders a node's list of left-side text messages one at a time, each in its own inflated child
 * view, and then hands control on. startRendering stores the node and both callbacks, clears
 * earlier children, resets messageIndex and calls renderNextMessage. Each child's end callback
 * raises messageIndex and calls renderNextMessage again, so messages appear strictly in order.
 * Once the index passes the last message, the node is marked locked and pollNextAction runs, so a
 * later rebind of the same node skips animation.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltelor.library.svga.SVGAnimationView
import app.core.ChatLeftTextAnimBinding as ChatLeftTextAnimViewBinding
import app.core.SceneMessage
import app.core.isEnabled
import app.core.ImageCodecUtils.logDebug
import app.core.setVisible
import meow.world.hello.R

class ChatLeftTextGroupView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
)
    :LinearLayout(context,attrs){

    lateinit var messageNode: SceneMessage

    lateinit var scrollList: ()->Unit
    lateinit var pollNextAction: ()->Unit

    /**
     * Must run before renderNextMessage, because that method reads the lateinit messageNode and
     * both callbacks.
     */
    fun startRendering(node: SceneMessage,
                       pollNextAction:()->Unit ,
                       scrollList:()->Unit
    ){
        messageNode = node
        this.pollNextAction = pollNextAction
        this.scrollList = scrollList

        removeAllViews()
        // Resetting to zero lets the same view be rebound to a different node.
        messageIndex = 0
        renderNextMessage()
    }

    var messageIndex = 0


    fun renderNextMessage(){

        // Scrolls only while the node is not yet locked, that is, during its first, animated run.
        if(!messageNode.locked){
            scrollList()
        }


        if(messageIndex < messageNode.msgs.size) {

            val view = LayoutInflater.from(context).inflate(
                R.layout.chat_left_text_anim_view ,
                this,
                false
            ) as ChatLeftTextAnimView

            addView(view)

            val m = messageNode.msgs[messageIndex]

            val skipAnimation = messageNode.locked

            // Raising the index and then recursing chains the messages: a node with 3 messages
            // runs this three times, and the fourth call reaches the else branch.
            val onEnd: () -> Unit = {
                messageIndex++
                renderNextMessage()
            }

            view.onEndListener = onEnd

            (view.binding as ChatLeftTextAnimViewBinding).message.text = m.msg

            logDebug("ChatLeftTextAnimView", "current msg:${m.msg}, render elapsed Time:${m.timestamp}")

            // Locked nodes and messages whose timestamp is 0 or less end at once, so on replay
            // every message is added in a single synchronous recursion.
            if (skipAnimation || m.timestamp <= 0 ) {
                onEnd()
            } else {
                try {

                    val player = (view.binding as ChatLeftTextAnimViewBinding).svgaPlayer

                    player.mLoops = Int.MAX_VALUE

                    player.mFillMode = SVGAnimationView.c.BEFORE

                    player.load("https://cdn.example/v1/raw/25749b88-05b9-476c-b72e-90cb95c09d3f14.pdf")

                    (view.binding as ChatLeftTextAnimViewBinding).message.setVisible(false)

                    (view.binding as ChatLeftTextAnimViewBinding).svgaContainer.setVisible(true)

                    // m.timestamp is the delay before hideRunnable fires; until then the text
                    // stays hidden and the animation container stays shown.
                    view.postDelayed(view.hideRunnable, m.timestamp)
                } catch (e:Exception){
                    // If setting up the player throws, the same delayed runnable is still posted,
                    // so the chain of messages continues.
                    view.postDelayed(view.hideRunnable, m.timestamp)
                }


            }
        }else{
            // All messages rendered: mark the node and hand over to the next action
            if (messageNode.locked && !messageNode.isEnabled()) {
                // Stops without calling pollNextAction when the node was already locked and
                // isEnabled() returns false.
                return
            }

            // The node is marked before pollNextAction runs, so any later rebind skips animations
            // and scrolling.
            messageNode.locked = true

            pollNextAction()

        }

    }

}
