package app.core

import com.bumptech.glide.Glide

/**
 * The generate-avatar dialog's "use this image": the selected generated image is fetched to a file
 * (off the main thread) and handed to the crop page.
 */
class ViewClickAction(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        val dialog = target as GenerateAvatarDialog
        val url = dialog.adapter.items.getOrNull(dialog.adapter.selectedPosition)?.url
        if (url.isNullOrEmpty()) return
        Thread {
            val file = try {
                Glide.with(dialog.context).asFile().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            dialog.binding.root.post {
                if (file != null) dialog.launchCrop(file) else ToastUtils.show(meow.world.hello.R.string.DRAMERO_NO_NETWORK_TOAST)
            }
        }.start()
    }
}
