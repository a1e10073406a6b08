/*
 * Plays two roles, chosen by what target and arg hold. As an upload listener they are an
 * UpLoadImageView and an AvatarUploadPresenter, and each state change updates the view's spinner,
 * failure layout and preview and the draft's reference image. As a cancel continuation they are an
 * UploadCache and a request key, and then drops that key from the cache's requests.
 */
package app.core

import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

class ImageUploadCallback(val target: Any?, val arg: Any?) : UploadListener, CancelListener {

    override fun onUploadStateChanged(stateValue: Any?, urlValue: Any?) {
        val target = this.target as UpLoadImageView
        val arg = this.arg as AvatarUploadPresenter

        val status = stateValue as UploadResultType?
        val url = urlValue as String?
        when (status) {
            null -> {}
            // On success the uploaded URL becomes the draft's reference image and is shown in the
            // preview.
            UploadResultType.UPLOAD_SUCCEED -> {
                ViewHelper.setVisible(target.binding.uploadingView, false)
                val data = arg.draftData
                if (data != null) {
                    data.referenceImage = url
                }
                ImageLoader.instance.loadImage(
                    target.binding.previewImage,
                    url,
                    null
                )
                ViewHelper.setVisible(target.binding.failedLayout, false)
            }

            // On failure the reference image is reset to an empty string, and the preview is
            // loaded with that empty string.
            UploadResultType.UPLOAD_FAIL -> {
                ViewHelper.setVisible(target.binding.uploadingView, false)
                ViewHelper.setVisible(target.binding.failedLayout, true)
                val data3 = arg.draftData
                if (data3 != null) {
                    data3.referenceImage = ""
                }
                ImageLoader.instance.loadImage(
                    target.binding.previewImage,
                    "",
                    null
                )
            }

            UploadResultType.UPLOADING -> {
                ViewHelper.setVisible(target.binding.uploadingView, true)
                ViewHelper.setVisible(target.binding.failedLayout, false)
            }

            else -> {}
        }
        target.state = status!!
    }

    override fun then(obj: DeferredTask<*>): Any {
        val target = target as UploadCache
        val arg = arg as String
        val upLoadCache = target
        val key = arg
        // Holds the cache's lock so this removal cannot interleave with other code synchronized on
        // the same cache; the task itself is returned unchanged.
        synchronized(upLoadCache) {
            upLoadCache.requests.remove(key)
            return obj
        }
    }
}
