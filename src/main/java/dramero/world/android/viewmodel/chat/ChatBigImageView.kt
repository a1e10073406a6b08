/*
 * Shows a chat image loaded by URL. After inflation, its inner clickable area is wired to a
 * ViewClickHandler. loadImage makes the view visible and logs the URL. It then hands the loading
 * to the shared apiClient, with a BitmapLoadCallback that holds this view and the URL.
 */
package dramero.world.android.viewmodel.chat

import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.BitmapLoadCallback
import app.core.ChatBigImageBinding
import app.core.ImageOptions
import app.core.MeowApplication
import app.core.ViewClickHandler
import app.core.ImageCodecUtils.logInfo
import app.core.setDebouncedClickListener
import app.core.setVisible

class ChatBigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<BindingContract>(context, attrs) {

    /**
     * Casts the base class's binding to the concrete type on every access.
     */
    private val binding: ChatBigImageBinding
        get() = getBinding() as ChatBigImageBinding

    override fun createBinding(): BindingContract {
        return ChatBigImageBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setDebouncedClickListener({}, null)
        binding.clickable.setDebouncedClickListener(ViewClickHandler(1, this), null)
    }

    /**
     * The view is made visible before the load starts, so it shows even while the bitmap is still
     * loading.
     */
    fun loadImage(url: String) {
        setVisible(true)
        logInfo("ChatBigImageView", "load url:$url")
        MeowApplication.apiClient.load(
            url,
            BitmapLoadCallback(this, url),
            ImageOptions.DEFAULT
        )
    }

}
