/*
 * Defines what a chat message bar must supply, as a vertical LinearLayout. Subclasses provide
 * every sub-view, the two emoticon icon values, the current status and an optional realBar. Code
 * holding a MessageBarBase can then reach the bar's parts without knowing how they are built.
 */
package dramero.world.android.viewmodel.messagebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import v.VEditText
import v.VFrame
import v.VFrame_Anim
import v.VImage
import v.VLinear

abstract class MessageBarBase : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract val bar: VLinear
    abstract val barCenter: VFrame_Anim
    abstract val barRight: VFrame_Anim
    abstract val barRightInput: VImage
    abstract val barRightSend: VImage
    abstract val barEmoticonsGreyIcon: Int
    abstract val barEmoticonsBrightIcon: Int
    abstract val barCenterInputBar: VLinear
    abstract val barCenterBlockBar: FrameLayout
    abstract val barCenterText: VEditText
    abstract val barCenterTextAndEmoticons: VLinear
    abstract val barCenterEmoticons: VImage

    abstract val barCenterSendGift: VFrame

    abstract val status: MessageBarStatus
    abstract val keyboardShadow: KeyboardFrameWithShadowOutside
    abstract val barCover: View

    abstract val realBar: MessageBarBase?

    enum class MessageBarStatus {
        Normal, Restrict, Forbidden
    }
}
