/*
 * Shows one category of candidate tags: a title label above a tag list driven by a
 * PlayTagFlowAdapter. bindData pushes the category name and its tags into the view, and the two
 * listener setters hand their callbacks straight to the adapter. The binding only exists after
 * inflation, so bindData must come after onFinishInflate.
 */
package dramero.world.android.viewmodel.ugc.prompt.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.CategoryItemBinding
import app.core.PlayTagFlowAdapter
import kotlin.jvm.JvmOverloads
import dramero.world.android.network.datakt.ChatBotUgcCandidates
import dramero.world.android.network.datakt.PlayTag

class ChatBotTagsCategoryItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Assigned only in onFinishInflate; calling bindData on a view that was never inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: app.core.CategoryItemBinding

    /**
     * Lazy, so onFinishInflate and the listener setters get the same adapter instance whichever of
     * them runs first.
     */
    private val adapter by lazy { PlayTagFlowAdapter() }

    fun bindData(data: ChatBotUgcCandidates) {
        binding.categoryTv.text = data.category
        adapter.replaceData(data.tags)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = app.core.CategoryItemBinding.bind(this)

        binding.tagsRv.adapter = adapter

    }

    fun setCheckAlreadyChooseListener(listener: ((PlayTag) -> Boolean)?) {
        adapter.enabledPredicate = listener
    }

    fun setCheckChooseListener(listener: ((PlayTag, Boolean) -> Boolean)?) {
        adapter.selectionValidator = listener
    }


}
