/*
 * Binds its inflated children with ChatTerminalBinding through BindingLinearLayout and adds no
 * fields, listeners or logic of its own.
 */
package dramero.world.android.viewmodel.chat

import android.content.Context
import android.util.AttributeSet
import app.core.BindingContract
import app.core.BindingLinearLayout
import app.core.ChatTerminalBinding

class ChatTerminalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingLinearLayout<ChatTerminalBinding>(context, attrs) {

    override fun createBinding(): ChatTerminalBinding {
        return ChatTerminalBinding.bind(this)
    }

}
