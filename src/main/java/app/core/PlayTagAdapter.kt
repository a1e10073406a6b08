/*
 * Shows tag categories in a RecyclerView and keeps one selection list shared by every row, capped
 * at maxSelection. Each view holder installs two listeners once, at creation: a check listener
 * that decides whether a toggle is allowed, and a query listener that reports whether a tag is
 * selected. Tags are matched by Name, not by identity.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatBotUgcCandidates
import dramero.world.android.network.datakt.PlayTag
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotTagsCategoryItemView

/**
 * 标签选择适配器
 */
class PlayTagAdapter : RecyclerView.Adapter<PlayTagAdapter.TagViewHolder>() {

    // 展示的数据列表 (Component/Category 列表)
    val candidates = ArrayList<ChatBotUgcCandidates>()

    // 当前选中的标签列表
    val selectedTags = ArrayList<PlayTag>()

    // 回调监听：当前选中数量变化 (Count)
    var onCountChanged: ((Int) -> Unit)? = null

    // 可选标签的最大数量
    val maxSelection = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val root = CategoryItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_chat_bot_ugc_tags_category_item_view, parent, false)
        ).root
        return TagViewHolder(root)
    }

    /**
     * Rows follow candidates directly, so after changing that list the caller must notify the
     * adapter.
     */
    override fun getItemCount(): Int = candidates.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val candidate = candidates[position]
        holder.categoryView.bindData(candidate)
    }

    inner class TagViewHolder(categoryItemView: ChatBotTagsCategoryItemView) : RecyclerView.ViewHolder(categoryItemView) {
        var categoryView: ChatBotTagsCategoryItemView = categoryItemView

        init {
            // 设置选中逻辑回调
            categoryView.setCheckChooseListener { tag, isChecked ->
                val isExist = selectedTags.find { it.Name == tag.Name } != null
                var result = true

                // Example: with 5 tags selected, checking a sixth returns false and the count
                // stays at 5. Checking a name that is already selected returns true and does not
                // fire onCountChanged.
                if (isChecked) {
                    if (!isExist) {
                        if (selectedTags.size < maxSelection) {
                            selectedTags.add(tag)
                            onCountChanged?.invoke(selectedTags.size)
                        } else {
                            result = false
                        }
                    }
                } else {
                    // If no selected tag has this name, nothing is removed, yet onCountChanged
                    // still fires with the unchanged size.
                    selectedTags.remove(selectedTags.find { it.Name == tag.Name })
                    onCountChanged?.invoke(selectedTags.size)
                }
                result // 返回是否允许被操作
            }

            // 判断是否已选中
            categoryView.setCheckAlreadyChooseListener { tag ->
                selectedTags.find { it.Name == tag.Name } != null
            }
        }
    }
}
