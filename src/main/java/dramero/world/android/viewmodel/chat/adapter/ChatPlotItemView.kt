/*
 * Binds a plot card and turns clicks on its two buttons into action strings for whoever sets
 * onActionClick. The diamond button forwards through the nested DiamondClickAction. The free
 * button first reports a tracking event when the card is free and unconsumed. An item must be set
 * before the free button does anything.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import app.core.AppState
import app.core.BaseBindingView
import app.core.ActionCallback3
import app.core.BindingContract
import app.core.ChatPlotItemViewBinding
import app.core.PlotNode
import app.core.plotTypeName
import app.core.setDebouncedClickListener
import dramero.world.android.network.datakt.ConsumeStatus

/**
 * Plot card. freeButton sends node.actualConsumeType through onActionClick, and diamondUnlockScene
 * sends "diamonds".
 */
class ChatPlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<BindingContract>(context,attrs) {

    override fun createBinding(): ChatPlotItemViewBinding{
        return ChatPlotItemViewBinding.bind(this)
    }

    /**
     * While this is null, the free button ignores clicks and trackDateCardClick sends nothing.
     */
    var item: PlotNode? = null

    /**
     * Receives the action string; clicks do nothing while this is null.
     */
    var onActionClick: ((String)->Unit)? = null

    companion object{
        val defaultType = 0;
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        (binding as ChatPlotItemViewBinding).freeButton.setDebouncedClickListener({
            val node = item ?:return@setDebouncedClickListener
            if(node.actualConsumeType == "free"){
                // Tracking fires only for free cards whose status is NONE, but the string is
                // passed on in every case.
                if(node.consumeStatus == ConsumeStatus.NONE.value){
                    trackDateCardClick()
                }
            }

            onActionClick?.invoke(node.actualConsumeType)
        }, null)

        (binding as ChatPlotItemViewBinding).diamondUnlockScene.setDebouncedClickListener(DiamondClickAction(this), null)

    }

    /**
     * Holds the card view and forwards every click to its onActionClick, ignoring the clicked
     * argument.
     */
    class DiamondClickAction(private val view: ChatPlotItemView): ActionCallback3<Any?>{

        override fun call(clicked: Any?) {
            view.onActionClick?.invoke("diamonds")
        }
    }

    /**
     * Picks the repeat event name when consumeStatus equals END and the continue name otherwise.
     * From the free-button path the status is NONE, so that path always sends the continue name.
     * date_type falls back to "image" when plotTypeName() returns null.
     */
    fun  trackDateCardClick() {
        item?.let {
            AppState.track.trackEvent(
                if ( it.consumeStatus == ConsumeStatus.END.value)
                    "e_date_card_click_repeat" else "e_date_card_click_continue",
                hashMapOf(
                    "date_type" to (item?.plotTypeName()?:"image")
                )
            )
        }
    }
}
