/*
 * Community tab item that shows a red dot driven by the repository's newBotFlag. The binding and
 * the subscription are both set up in onFinishInflate, and the subscription is dropped in
 * onDetachedFromWindow.
 */
package dramero.world.android.viewmodel.community.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.AppState
import app.core.CommunityTabItemBinding
import app.core.ContainerTouchListener
import app.core.ImageCodecUtils.logInfo
import app.core.MainScheduler
import rx.Subscription
import app.core.setVisible

class CommunityTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var binding: CommunityTabItemBinding

    /**
     * The getter turns null into "", so reads never return null.
     */
    var tabName: String? = null
        get() = field ?: ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CommunityTabItemBinding.bind(this)

        setOnTouchListener(ContainerTouchListener(this, 0))

        // Subscribes during inflation, possibly before tabName is set. The filter reads tabName on
        // each emission, so only values that arrive while the name is "Following" pass.
        setFollowingRedDot()
    }

    var subscription: Subscription? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops flag updates to a detached view. Attaching the view again makes no new
        // subscription, because setFollowingRedDot runs only from onFinishInflate.
        subscription?.unsubscribe()
    }

    private fun setFollowingRedDot() {
        subscription = AppState
            .communityRepo
            .newBotFlag.asObservable()
            .filter({ tabName == "Following" })
            .observeOn(MainScheduler.get())
            .subscribe({
                logInfo("CommunityTabItemView", "following tab red Dot:$it")
                // The emitted flag decides whether the dot is visible; it is delivered on the main
                // scheduler.
                binding.redDot.setVisible(it)
            })
    }

    companion object {
        val defaultType = 0;

    }
}
