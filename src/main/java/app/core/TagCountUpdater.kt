/*
 * Shows the count as (count/maxCount), e.g. (2/5), and enables the confirm button, fully opaque,
 * only when count is above zero.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

class TagCountUpdater(private val tagsView: ChooseTagsView) : (Int) -> Unit {
    override fun invoke(count: Int) {
        tagsView.binding.countText.text = "($count/${ChooseTagsView.adapterOf(tagsView).maxCount})"
        tagsView.binding.confirmButton.isEnabled = count > 0
        tagsView.binding.confirmButton.alpha = if (count > 0) 1f else 0.3f
    }
}
