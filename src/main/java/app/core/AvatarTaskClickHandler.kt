/*
 * Reacts to a click on a child view in the avatar task list by showing the tapped task's image in
 * the owner dialog's big image view.
 */
package app.core

import android.text.TextUtils
import android.view.View
import dramero.world.android.network.datakt.AvatarTaskStatus
import dramero.world.android.network.datakt.GenerateTaskInfo

class AvatarTaskClickHandler  internal constructor(private val owner: GenerateAvatarDialog) : RecyclerAdapter.OnItemChildClickListener<GenerateTaskInfo> {
	override fun onItemChildClick(adapter:RecyclerAdapter<GenerateTaskInfo, *>, view:View, position:Int) {
		val item: GenerateTaskInfo = owner.adapter.items[position]
		// The item comes from the owner's adapter, not the adapter argument. Tasks with an empty
		// url, or a verify result other than PASS, are ignored with no sound.
		if (!TextUtils.isEmpty(item.url) && item.verifyResult == AvatarTaskStatus.PASS.value) {
			ClickSound.playClickSound(owner.context)
			val binding = owner.binding
			MeowApplication.imageLoader.load(binding.bigImageContainer.bigImage, item.url, null)
		}
	}
}
