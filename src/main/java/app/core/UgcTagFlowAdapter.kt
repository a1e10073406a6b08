/*
 * Supplies tag views to a TagFlowLayout. Each item is inflated from the chat bot tag layout
 * without being attached to the parent, wrapped by its view binding, and drawn by the item view's
 * bindTag.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.PlayTag
import dramero.world.android.ui.flowlayout.TagAdapter
import dramero.world.android.ui.flowlayout.TagFlowLayout
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotUgcTagItemView

class UgcTagFlowAdapter :  TagAdapter<PlayTag>(ArrayList<PlayTag>()) {

    override fun createView(parent: TagFlowLayout, t: Any): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            TagItemBinding.bind(
                inflater.inflate(R.layout.layout_chat_bot_ugc_tag_item_view, parent, false)
            )
        val root: ChatBotUgcTagItemView = binding.root
        // The item comes in as Any and is cast here, so an item that is not a PlayTag throws.
        root.bindTag(t as PlayTag, true)
        return root
    }
}
