/*
 * Shows one Character as a feed card. The layout is inflated into this frame, and its children are
 * looked up into a binding. render then fills them, and it must call initCharacterCard, initDesc
 * and renderContent in that order. The like button asks the view model to toggle the like and
 * redraws its icon from character.likedByMe when that succeeds. The description starts clamped to
 * minLine lines; when it wraps past two lines, a click toggles it between minLine and maxLine.
 */
package dramero.world.android.viewmodel.home.feed.card

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dramero.common.android.app.Act

import java.util.Locale

import app.core.AnimatorUtils
import app.core.DimenUtils
import app.core.AppState as EventTracker
import app.core.FeedCardBinding
import app.core.ImageLoader
import app.core.MeasureSpecs
import app.core.TagTextBuilder
import app.core.ToastUtils
import app.core.ViewFinder
import app.core.setDebouncedClickListener
import app.core.ViewHelper
import app.core.setVisible
import app.core.visibleOrGone

import meow.world.hello.R

import v.VDraweeView
import v.VLinear
import v.VText
import v.VText_Tags

import dramero.world.android.network.datakt.Character
import dramero.world.android.ui.home.HomeProfileCardWrapper
import dramero.world.android.viewmodel.home.feed.FeedHomeFragViewModel

/**
 * JvmOverloads generates the constructors, so the card can be built in code from only a Context or
 * inflated from XML with attributes.
 */
class FeedCardItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * renderContent sets this to the last rendered Character; it stays null until render has run.
     */
    var character: Character? = null
    /**
     * Holds the index passed to the latest render; it stays 0 until then.
     */
    var curIndex = 0

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflate runs
     * before binding's initializer. Moving binding above this block would make every lookup in
     * createBinding find nothing and throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.home_feed_card_kt, this)
    }

    private val binding: FeedCardBinding = createBinding()
    /**
     * expandDesc tells the collapsed and expanded states apart by comparing maxLines with maxLine.
     */
    private val minLine = 2
    private val maxLine = 50

    private fun expandDesc(character: Character) {
        // The click is logged with the character id only when the id is non-null.
        character.id?.let {
            EventTracker.instance.tracker().trackEvent("e_swipe_click_story", hashMapOf("rid" to it))
        }
        binding.userDesc.let {
            // A view at 50 lines drops to 2, and any other value goes to 50. isSelected is true
            // only while the description is expanded.
            it.maxLines = if (it.maxLines == maxLine) minLine else maxLine
            it.isSelected = it.maxLines == maxLine
        }
    }

    /**
     * Counts the lines the text wraps into at the given width, using userDesc's own spacing
     * settings.
     */
    private fun getLineCount(text: CharSequence, paint: TextPaint, width: Float): Int {
        return if (Build.VERSION.SDK_INT >= 23) {
            // The width is truncated toward zero, so 1079.6 becomes 1079 pixels.
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width.toInt())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(binding.userDesc.lineSpacingExtra, binding.userDesc.lineSpacingMultiplier)
                    .setIncludePad(true)
                    .build().lineCount
        } else {
            // StaticLayout.Builder needs API 23, so estimate from the text length
            if (text.length > 50) {
                3
            } else {
                2
            }
        }
    }

    /**
     * Shows the image and info containers and wires the like button. Both callbacks close over
     * this same character object.
     */
    private fun initCharacterCard(character: Character, model: FeedHomeFragViewModel?) {
        binding.imageWrapper.setVisible(true)
        binding.userInfo.setVisible(true)
        renderLike(character.likedByMe)
        with(binding.like) {
            setDebouncedClickListener({
                // With a null model the click does nothing. The first lambda shows a no-network
                // toast.
                model?.likeStatusCharacter(act(), character, {
                    ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                }) {
                    // Scales the button from 1.0 to 0.7 and back to 1.0 over 300 ms at constant
                    // speed.
                    AnimatorUtils.createAnimator(binding.like, AnimatorUtils.SCALE, 300L, LinearInterpolator(), 1.0f, 0.7f, 1.0f).start()
                    renderLike(character.likedByMe)
                }
            }, null)
        }
    }

    fun renderLike(like: Boolean?) {
        // Only true counts as liked; false and null both pick the other background.
        binding.like.setBackgroundResource(if (like == true) 2131165455 else 2131165454)
    }

    private fun initDesc(character: Character) {
        // The description is hidden when it is null or empty.
        binding.userDesc.visibleOrGone(!TextUtils.isEmpty(character.description))
        val desc = character.description
        // Resets to the collapsed state on every render, so an expanded state from an earlier
        // render does not carry over.
        binding.userDesc.isSelected = false
        binding.userDesc.maxLines = minLine
        binding.userDesc.text = desc
        // Drops any earlier click handler; only descriptions longer than two lines get one again
        // below.
        binding.userDesc.setOnClickListener(null)

        // Below API 23 the description is expanded at once through expandDesc, which also sends
        // the click event.
        if (Build.VERSION.SDK_INT < 23) {
            binding.userDesc.setBackgroundResource(R.drawable.bg_card_intro_info_shape)
            expandDesc(character)
            return
        }

        // Measures against the screen width minus DimenUtils.descHorizontalInset, not the view's own
        // width.
        val lines = getLineCount(desc, binding.userDesc.paint, ViewHelper.getScreenWidth().toFloat() - DimenUtils.descHorizontalInset)
        // For example, a description wrapping to 3 lines gets the clickable background and the
        // toggle. One or two lines keeps the plain shape with no listener.
        if (lines <= 2) {
            binding.userDesc.setBackgroundResource(R.drawable.bg_card_intro_info_shape)
        } else {
            binding.userDesc.setBackgroundResource(R.drawable.bg_card_intro_info)
            binding.userDesc.setDebouncedClickListener({ expandDesc(character) }, null)
        }
    }

    private fun renderContent(character: Character, index: Int) {
        this.character = character
        // With no avatar, the image is cleared and a placeholder background is shown instead.
        if (character.avatar != null) {
            ImageLoader.instance.load(binding.image, character.avatar, null)
        } else {
            binding.image.setImageDrawable(null)
            binding.image.setBackgroundResource(R.drawable.bg_card_no_avatar)
        }
        binding.userName.text = character.nickname
        binding.userAge.text = String.format(Locale.getDefault(), "%d", character.age)
        if (character.playTags.isNullOrEmpty()) {
            binding.tagInterests.visibleOrGone(false)
        } else {
            binding.tagInterests.visibleOrGone(true)
            // The non-empty check above is what the !! relies on.
            binding.tagInterests.setTags { bg, needGift -> TagTextBuilder.buildTagText(bg, needGift, character.playTags!!) }
        }
        if (!TextUtils.isEmpty(character.job)) {
            binding.userWork.text = character.job
            binding.userWork.setVisible(true)
        } else {
            binding.userWork.setVisible(false)
        }
        // Re-measure at the current width and keep the view anchored to its bottom edge
        with(binding.userInfo) {
            // The width is exact at the current value and the height is unspecified (mode 0), so
            // the height follows the content. For example, with bottom 1800 and a measured height
            // of 300, the new top is 1500.
            measure(MeasureSpecs.exactly(width), View.MeasureSpec.makeMeasureSpec(0, 0))
            layout(left, bottom - measuredHeight, right, bottom)
        }
        // curIndex is updated only after every view has been filled.
        curIndex = index
    }

    fun render(data: Character, index: Int, model: FeedHomeFragViewModel?) {
        initCharacterCard(data, model)
        initDesc(data)
        renderContent(data, index)
    }

    /**
     * Each required child is looked up by id. A missing one throws NullPointerException naming the
     * resource, and a wrong type throws ClassCastException, so a layout mismatch fails when the
     * card is built.
     */
    private fun createBinding(): FeedCardBinding {
        val root = this

        val view1 = ViewFinder.findChildViewById(root, R.id.image)
        if (view1 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.image)}")
        }
        val imagev = view1 as VDraweeView

        val view2 = ViewFinder.findChildViewById(root, R.id.image_wrapper)
        if (view2 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.image_wrapper)}")
        }
        val imageWrapperv = view2 as HomeProfileCardWrapper

        val view3 = ViewFinder.findChildViewById(root, R.id.like)
        if (view3 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.like)}")
        }
        val likev = view3 as View

        val view4 = ViewFinder.findChildViewById(root, R.id.name_c)
        if (view4 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.name_c)}")
        }
        // name_c must exist and be a ConstraintLayout, but it is not passed into the binding.
        view4 as ConstraintLayout

        val view5 = ViewFinder.findChildViewById(root, R.id.tag_interests)
        if (view5 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tag_interests)}")
        }
        val tagInterestsv = view5 as VText_Tags

        val view6 = ViewFinder.findChildViewById(root, R.id.user_age)
        if (view6 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_age)}")
        }
        val userAgev = view6 as VText

        val view7 = ViewFinder.findChildViewById(root, R.id.user_desc)
        if (view7 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_desc)}")
        }
        val userDescv = view7 as VText

        val view8 = ViewFinder.findChildViewById(root, R.id.user_info)
        if (view8 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_info)}")
        }
        val userInfov = view8 as VLinear

        val view9 = ViewFinder.findChildViewById(root, R.id.user_name)
        if (view9 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_name)}")
        }
        val userNamev = view9 as VText

        val view10 = ViewFinder.findChildViewById(root, R.id.user_work)
        if (view10 == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.user_work)}")
        }
        val userWorkv = view10 as VText

        return FeedCardBinding(root, imagev, imageWrapperv, likev, tagInterestsv, userAgev, userDescv, userInfov, userNamev, userWorkv)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Throws ClassCastException when the card's context is not an Act.
     */
    fun act(): Act {
        return context as Act
    }
}
