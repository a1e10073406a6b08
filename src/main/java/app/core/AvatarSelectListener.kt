package app.core

import android.view.View
import dramero.world.android.network.datakt.GenerateTaskInfo

/** Selects the tapped generated image; only a finished image with an address can be selected. */
class AvatarSelectListener(private val dialog: GenerateAvatarDialog) : RecyclerAdapter.OnItemClickListener<GenerateTaskInfo> {
    override fun onItemClick(adapter: RecyclerAdapter<GenerateTaskInfo, *>, view: View, position: Int) {
        if (dialog.viewModel.currentStep() != ImageGenerateStatus.FINISHED) return
        if (dialog.adapter.items.getOrNull(position)?.url.isNullOrEmpty()) return
        dialog.adapter.selectedPosition = position
        dialog.adapter.notifyDataSetChanged()
    }
}
