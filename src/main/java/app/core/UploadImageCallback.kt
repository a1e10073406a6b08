/*
 * Handles an image upload result for AvatarUploadPresenter. A usable response loads the first
 * returned media URL into the presenter. Any failure shows the no-network toast and reports ERROR
 * with an empty string to resultCallback, if one is set.
 */
package app.core

import com.dramero.common.android.app.Act
import kotlin.Result
import kotlin.jvm.internal.Lambda
import meow.world.hello.R
import dramero.world.android.network.data.UploadImageEnvelope

class UploadImageCallback(
    val presenter: AvatarUploadPresenter,
    val act: Act
) : Lambda<Unit>(1), Function1<Result<UploadImageEnvelope?>, Unit> {
    override fun invoke(v: Result<UploadImageEnvelope?>) {
        val success = MiscHelpers.isResultSuccess(v)
        if (success && v.getOrNull() != null) {
            val envelope = v.getOrNull()
            val rawData =
                if (envelope != null) envelope.data else null
            val mediaList =
                if (rawData != null) rawData.media else null
            // A successful result still fails here when the envelope, its data or its media list
            // is missing, or when the list is empty.
            if (envelope == null || rawData == null || mediaList == null || mediaList.isEmpty()) {
                ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                val callback = presenter.resultCallback
                if (callback != null) {
                    callback.onResult(UploadResultType.ERROR, "")
                }
            } else {
                // Only the first media item is used.
                val url = mediaList[0].url
                presenter.loadUploadedImage(act, url)
            }
        } else {
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            val callback = presenter.resultCallback
            if (callback != null) {
                callback.onResult(UploadResultType.ERROR, "")
            }
        }
    }
}
