/*
 * Adapts PlayTag items to a TagFlowLayout by inflating one tag item view for each tag.
 * enabledPredicate decides which tags start out selected. Every select or unselect event, after
 * the base class has handled it, goes through selectionValidator, which decides whether the view
 * shows the new state.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.PlayTag
import dramero.world.android.ui.flowlayout.TagAdapter
import dramero.world.android.ui.flowlayout.TagFlowLayout
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotUgcTagItemView

class PlayTagFlowAdapter : TagAdapter<PlayTag>(ArrayList()) {
    var selectionValidator: ((PlayTag, Boolean) -> Boolean)? = null
    var enabledPredicate: ((PlayTag) -> Boolean)? = null

    override fun createView(parent: TagFlowLayout, t: Any): View {
        val tag = t as PlayTag
        val inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_bot_ugc_tag_item_view, parent, false)
        val binding = TagItemBinding.bind(inflate)
        val chatBotUgcTagItemView = binding.root
        chatBotUgcTagItemView.bindTag(tag, false)
        return chatBotUgcTagItemView
    }
    override fun onSelected(position: Int, view: View) {
        super.onSelected(position, view)
        updateSelection(position, true, view)
    }

    override fun isPreselected(t: Any?): Boolean {
        val tag = t as PlayTag
        val predicate = enabledPredicate
        // With no predicate set, no tag starts out selected.
        return predicate?.invoke(tag) ?: false
    }

    override fun onUnselected(position: Int, view: View) {
        super.onUnselected(position, view)
        updateSelection(position, false, view)
    }
    fun updateSelection(position: Int, selected: Boolean, view: View) {

        val validator = selectionValidator

        // Without a validator the view never changes its look. When the validator returns false,
        // the view also keeps its old look, even though super has already run.
        val invoked = if (validator != null) {
            val item = getItem(position)

            validator.invoke(item as PlayTag, selected)
        } else false
        if (invoked && view is ChatBotUgcTagItemView) {

            view.setItemSelected(selected)
        }
    }
}
