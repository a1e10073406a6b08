/*
 * Shows a blurred copy of the avatar of the first card in the home fragment's profile card stack
 * on the swipe-break view. It does nothing when swipeBreakView is null, and a missing card or
 * character falls back to an empty avatar string before the URI is parsed.
 */
package app.core

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.Objects
import dramero.world.android.viewmodel.home.stack.ProfileCardStackLight

class AvatarLoadTask(val homeFragment: HomeFragment) : ActionCallback {
    override fun call() {
        // The cast throws if stack is not a ProfileCardStackLight.
        val character = (homeFragment.binding.stack as ProfileCardStackLight).cardAt(0)
        val view = homeFragment.swipeBreakView
        if (view != null) {
            val avatar = character?.character?.avatar ?: ""
            val loader = Fresco.getImagePipeline()
            val avatarView = view.binding.avatarView
            Objects.requireNonNull(loader)
            val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatar))
            // Fresco's blur postprocessor runs 50 box-blur iterations with radius 20 on the
            // decoded image before it is shown.
            builder.postprocessor = IterativeBoxBlurPostProcessor(50, 20)
            val request = builder.build()
            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            controllerBuilder.controllerListener = BaseControllerListener<ImageInfo>()
            // Handing over the view's current controller lets Fresco reuse it where it can,
            // instead of building a fresh one on every call.
            controllerBuilder.setOldController(avatarView.controller)
            controllerBuilder.setImageRequest(request)
            avatarView.controller = controllerBuilder.build()
        }
    }
}
