/*
 * A swipeable card view that shows one character's profile and fades like or pass markers while it
 * is dragged. `onFinishInflate` finds the child views and builds `binding`. `bindData` fills those
 * views from a `CardData` and records the data, the character and the index. `onSwipe` drives the
 * status icons from the drag ratio. Both `bindData` and `onSwipe` read the lateinit `binding`, so
 * they must run only after inflation has finished.
 */
package dramero.world.android.viewmodel.home.stack

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dramero.common.android.app.Act
import app.core.AnimatedView
import app.core.CardData
import app.core.ChannelLifecycleHolder
import app.core.MeowApplication
import app.core.PlayTagsFunction
import app.core.ProfileCardBinding
import androidx.core.content.ContextCompat as ResourceUtils
import app.core.StorySwipeClickListener
import app.core.ViewFinder
import app.core.ViewHelper.layoutBottom
import app.core.ViewHelper.setVisible
import app.core.ViewHelper.setVisibleOrInvisible as visibleOrInvisible
import meow.world.hello.R
import v.VDraweeView
import v.VImage
import v.VLinear
import v.VText
import v.VText_Tags
import dramero.world.android.network.datakt.Character
import dramero.world.android.ui.home.HomeProfileCardWrapper
import java.util.Locale

/**
 * The card is built from XML through the two-argument constructor, and the third argument passed
 * up to `AnimatedView` is fixed at 0.
 */
class ProfileCardLight(context: Context, attrs: AttributeSet?) : AnimatedView(context, attrs, 0) {
    /**
     * Stays 0 until the first `bindData`, which stores its `index` argument here as its last step.
     */
    var curIndex = 0
    /**
     * Holds the `CardData` from the most recent `bindData` call and stays null until the first
     * one.
     */
    var currentData : CardData? = null
    /** The description's lines while collapsed, and while expanded by a tap. */
    val collapsedMaxLines = 2
    /**
     * `Int.MAX_VALUE` puts no limit on the number of lines.
     */
    val expandedMaxLines = Int.MAX_VALUE
    /**
     * A description of at most this many characters counts as short and gets no click listener.
     * For example, 50 characters is short, while 51 characters is long and tappable.
     */
    private val shortDescriptionLength = 50
    /**
     * `bindData` always sets `character`, so a bound card never holds `unknown` through that path.
     */
    enum class CardType(var id: String) {
        unknown("unknown"), character("character")
    }

    /**
     * Null until the first `bindData` call.
     */
    var type: CardType? = null
    /**
     * Assigned only in `onFinishInflate`, so reading it before inflation throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var binding: ProfileCardBinding
    /**
     * Mirrors `currentData?.character` after each bind.
     */
    var character: Character? = null
    /**
     * Exposed as a plain public field to Java callers. The attach callback in `bindData` swaps it
     * for a fresh holder, so callers should not keep an old reference to it.
     */
    @JvmField
    var lifecycleRegistry = ChannelLifecycleHolder()

    /**
     * A positive ratio stands for the like direction and a negative one for pass, and the shown
     * icon's alpha equals the ratio's size. Traced: 0.4 shows the like icon at alpha 0.4 and hides
     * pass, and -0.7 shows pass at alpha 0.7. A ratio of 0, or a blocked direction, hides both
     * icons.
     */
    override fun onSwipe(defaultRatio: Float) {
        super.onSwipe(defaultRatio)
        // Resets the like drawable on every swipe event. Casting `context` to `Act` throws
        // `ClassCastException` if the card was inflated with any other context.
        binding.statusLike.setImageDrawable(ResourceUtils.getDrawable(context as Act, R.drawable.status_like))
        // The swipe state `STATE_NO_LIKE` blocks the like icon even when the ratio is positive,
        // and `STATE_NO_PASS` does the same for pass below.
        if (defaultRatio > 0 && swipeState != STATE_NO_LIKE) {
            binding.statusLike.visibility = VISIBLE
            binding.statusPass.visibility = INVISIBLE
            binding.statusLike.alpha = defaultRatio
        } else if (defaultRatio < 0 && swipeState != STATE_NO_PASS) {
            binding.statusLike.visibility = INVISIBLE
            binding.statusPass.visibility = VISIBLE
            binding.statusPass.alpha = -defaultRatio
        } else {
            // Reached for ratio 0, or for a direction that `swipeState` forbids.
            binding.statusLike.visibility = INVISIBLE
            binding.statusPass.visibility = INVISIBLE
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
    /**
     * Rebinding resets every piece of per-card view state: selection, line limit, click listener,
     * background, image, tags and job. This keeps an earlier card's expanded text or listener from
     * carrying over to the new data. The method needs `binding`, so it must be called after
     * inflation.
     */
    fun bindData(data: CardData, index: Int) {
        // Ends the previous card lifecycle if it is still active and ties the card to the activity
        lifecycleRegistry.attachTo(context as Act) {
            // After this callback runs, `lifecycleRegistry` refers to a new holder instance and no
            // longer to the one that was attached.
            lifecycleRegistry = ChannelLifecycleHolder()
        }
        // Always set to `character`, whatever the data holds.
        type = CardType.character
        visibleOrInvisible(binding.imageWrapper, true)
        // The status icons are made visible here, then hidden again further down, so each bind
        // ends with both icons hidden until `onSwipe` shows one.
        visibleOrInvisible(binding.statusLike, true)
        visibleOrInvisible(binding.statusPass, true)
        visibleOrInvisible(binding.userInfo, true)
        // `TextUtils.isEmpty` treats both null and "" as empty, so the description view is hidden
        // in either case.
        setVisible(binding.userDesc, !TextUtils.isEmpty(data.character.description))
        val desc = data.character.description
        // Deselects the description, collapses it to `collapsedMaxLines` and clears any old
        // listener. Without this, a description expanded on a previous card would stay expanded.
        binding.userDesc.isSelected = false
        binding.userDesc.maxLines = collapsedMaxLines
        binding.userDesc.text = desc
        binding.userDesc.setOnClickListener(null)
        // The length check only chooses the background and whether the text is tappable; the
        // visibility was already set above.
        if (desc.length <= shortDescriptionLength) {
            binding.userDesc.setBackgroundResource(R.drawable.bg_card_intro_info_shape)
        } else {
            binding.userDesc.setBackgroundResource(R.drawable.bg_card_intro_info)
            // Only long descriptions get a click handler, built from this character and this card.
            binding.userDesc.setOnClickListener(StorySwipeClickListener(data.character, this))
        }

        // These are stored before the image and the text fields are filled, so they are already
        // current while the rest of the views are set.
        currentData = data
        character = data.character
        // This cancels the visible state set on these icons at the top of the method.
        binding.statusLike.visibility = INVISIBLE
        binding.statusPass.visibility = INVISIBLE
        // Without an avatar the previous image is cleared and a placeholder background is set; no
        // image load is started.
        if (data.character.avatar != null) {
            // The image view and the avatar are passed to the app-wide API client, with null as
            // the third argument.
            MeowApplication.apiClient.loadImage(binding.image, data.character.avatar, null)
        } else {
            binding.image.setImageDrawable(null)
            binding.image.setBackgroundResource(R.drawable.bg_card_no_avatar)
        }
        binding.userName.text = data.character.nickname
        // Formatting with the default locale renders the age in the device's digits rather than
        // always in ASCII.
        binding.userAge.text = String.format(Locale.getDefault(), "%d", data.character.age)
        val tags = data.character.playTags
        // A null or empty tag list hides the tag row altogether.
        if (tags != null && tags.isNotEmpty()) {
            setVisible(binding.tagInterests, true)
            // The tag function is given the whole `CardData`, not just the tag list.
            binding.tagInterests.setTags(PlayTagsFunction(data))
        } else {
            setVisible(binding.tagInterests, false)
        }
        // A null or empty job hides the work line through the visible-or-invisible helper; other
        // jobs are shown as text.
        if (!TextUtils.isEmpty(data.character.job)) {
            binding.userWork.text = data.character.job
            visibleOrInvisible(binding.userWork, true)
        } else {
            visibleOrInvisible(binding.userWork, false)
        }
        // Runs after every text and visibility change, so `layoutBottom` works on the final
        // content of the user info block.
        layoutBottom(binding.userInfo)
        curIndex = index
    }

    /**
     * Looks up twelve child views by ID, nested one inside the next, and throws
     * `NullPointerException` with the resource name of the first one missing. The `name_c` and
     * `type_bot_icon` views must exist for inflation to succeed but are not passed into the
     * binding. Ten views are kept, in constructor order.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        (ViewFinder.findChild(this, R.id.image) as VDraweeView?)?.let { view1 ->
            (ViewFinder.findChild(this, R.id.image_wrapper) as HomeProfileCardWrapper?)?.let { view2 ->
                (ViewFinder.findChild(this, R.id.name_c) as VLinear?)?.let { view3 ->
                    (ViewFinder.findChild(this, R.id.status_like) as VImage?)?.let { view4 ->
                        (ViewFinder.findChild(this, R.id.status_pass) as VImage?)?.let { view5 ->
                            (ViewFinder.findChild(this, R.id.tag_interests) as VText_Tags?)?.let { view6 ->
                                (ViewFinder.findChild(this, R.id.type_bot_icon) as VImage?)?.let { view7 ->
                                    (ViewFinder.findChild(this, R.id.user_age) as VText?)?.let { view8 ->
                                        (ViewFinder.findChild(this, R.id.user_desc) as VText?)?.let { view9 ->
                                            (ViewFinder.findChild(this, R.id.user_info) as VLinear?)
                                                ?.let { view10 ->
                                                    (ViewFinder.findChild(this, R.id.user_name) as VText?)
                                                        ?.let { view11 ->
                                                            (ViewFinder.findChild(this, R.id.user_work) as VText?)
                                                                ?.let { view12 ->
                                                                    binding = ProfileCardBinding(
                                                                        view1,
                                                                        view2,
                                                                        view4,
                                                                        view5,
                                                                        view6,
                                                                        view8,
                                                                        view9,
                                                                        view10,
                                                                        view11,
                                                                        view12,
                                                                    )
                                                                    // Leaves the method once `binding` is set. The
                                                                    // throws further down are reached only when the
                                                                    // matching lookup returned null.
                                                                    return
                                                                }
                                                                ?: throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        resources.getResourceName(
                                                                            R.id.user_work
                                                                        )
                                                                    )
                                                                )
                                                        }
                                                        ?: throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                resources.getResourceName(
                                                                    R.id.user_name
                                                                )
                                                            )
                                                        )
                                                }
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        resources.getResourceName(
                                                            R.id.user_info
                                                        )
                                                    )
                                                )
                                        }
                                            ?: throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    resources.getResourceName(
                                                        R.id.user_desc
                                                    )
                                                )
                                            )
                                    }
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                resources.getResourceName(
                                                    R.id.user_age
                                                )
                                            )
                                        )

                                }
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            resources.getResourceName(
                                                R.id.type_bot_icon
                                            )
                                        )
                                    )
                            }
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        resources.getResourceName(
                                            R.id.tag_interests
                                        )
                                    )
                                )
                        }
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    resources.getResourceName(
                                        R.id.status_pass
                                    )
                                )
                            )

                    }
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                resources.getResourceName(
                                    R.id.status_like
                                )
                            )
                        )
                }
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resources.getResourceName(
                                R.id.name_c
                            )
                        )
                    )

            }
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        resources.getResourceName(
                            R.id.image_wrapper
                        )
                    )
                )
        }
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.image
                    )
                )
            )
    }

    /**
     * Only delegates to the parent, so the card measures exactly as `AnimatedView` does.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
