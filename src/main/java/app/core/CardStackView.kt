/*
 * Shows adapter items as a stack of swipeable cards and keeps at most maxVisible of them as child
 * views. The top card is the last child that is not in swipedCards, so getCardAt turns a stack
 * position into a child index counted from the end. onMeasure sizes one card to set childSize.
 * syncChildren waits for that size, then adds, removes and recycles children to match the adapter,
 * and lays out and binds them. layoutCards scales each card by its depth. swipeCard handles a
 * finished gesture on the top card, runs the like or pass request, and either animates the card
 * away or puts it back; requestSwipe starts or queues programmatic swipes.
 */
package app.core

import android.animation.Animator
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.BaseAdapter

import com.dramero.common.android.app.Act

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Stack

import meow.world.hello.R

import dramero.world.android.network.datakt.CfgsData
import dramero.world.android.network.datakt.SwipeForbidDuration
import dramero.world.android.viewmodel.home.stack.ProfileCardLight
import dramero.world.android.viewmodel.home.stack.ProfileCardStackLight

open class CardStackView<T : SwipeCard>(context: Context, attrs: AttributeSet?) :
    AdapterView<ViewRecyclingAdapter<*>>(context, attrs) {

    /**
     * Marker type with no members. swipeCard casts the stored callback to CardSwipeCallback.
     */
    interface StackCallback<T>

    @JvmField
    var adapter: ViewRecyclingAdapter<*>? = null

    @JvmField
    var adapterObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            syncChildren()
        }

        override fun onInvalidated() {
            syncChildren()
        }
    }

    @JvmField
    var listener: SwipeListener? = null

    @JvmField
    var callback: StackCallback<T>? = null

    /**
     * Currently swiped for dismiss cards
     */
    @JvmField
    var swipedCards: ArrayList<View> = ArrayList()

    @JvmField
    var lastSize: Point = Point()

    @JvmField
    var childSize: Point? = null

    @JvmField
    var pendingSwipes: ArrayDeque<AnimatedView.Direction?> = ArrayDeque()

    /**
     * Spacing between stacked cards, used when measuring.
     */
    @JvmField
    var cardSpacing: Int = DimenUtils.dp(6.0f)

    /**
     * Next card's scale step.
     */
    @JvmField
    var scaleStep: Float = 0.0225f

    @JvmField
    var maxVisible: Int = 4

    @JvmField
    var maxVisibleIndex: Int = 0

    @JvmField
    var progress: Float = 0f

    /**
     * Recycled cards, by item view type.
     */
    @JvmField
    var recycledCards: Stack<T> = Stack<T>()

    /**
     * syncChildren pops from this stack only for item view type 1. recycleCard pushes into
     * recycledCards.
     */
    @JvmField
    var recycledLightCards: Stack<T> = Stack<T>()

    /**
     * Set when children must be synced once the child size is known.
     */
    @JvmField
    var needsRelayout: Boolean = false

    @JvmField
    var allowSwipeAt: Long = 0

    @JvmField
    var allowUpSwipe: Boolean = false

    /**
     * pass animates the card away. stay posts a CardStayRunnable. back resets the card on the next
     * frame, and flash resets it after 300 ms.
     */
    enum class SwipeResult {
        pass,
        stay,
        back,
        flash
    }

    /**
     * Position 0 is the top card. With 5 children of which 1 is swiped, position 0 maps to child
     * index 3 and position 3 to index 0.
     */
    fun getCardAt(position: Int): T {
        return getChildAt(childCount - swipedCards.size - 1 - position) as T
    }

    fun swipeCard(card: SwipeCard, dir: AnimatedView.Direction, progress: Float) {
        // A completed gesture with progress 1.0 leaves progress at 0.
        this.progress = progress - 1.0f
        // The card stays a child but is left out of all position math from now on.
        swipedCards.add(card)

        if (card.getBackground() != null) {
            card.getBackground().setAlpha(255)
        }
        // Callback must be a CardSwipeCallback holding a HomeFragment, and the card must be a
        // ProfileCardLight. Otherwise this throws ClassCastException.
        val fragment = (callback as CardSwipeCallback).fragment
        val light = card as ProfileCardLight

        val result: SwipeResult = run {
            // Cards that are not character cards are dismissed with no request, tracking or sound.
            if (light.type != ProfileCardLight.CardType.character) {
                return@run SwipeResult.pass
            }
            val isRight = dir == AnimatedView.Direction.RIGHT
            if (isRight) {
                // A right swipe on a disabled stack installs DisabledSwipeListener and returns
                // flash. The card then snaps back after 300 ms and no unlock request is made.
                if (!(fragment.binding.stack as ProfileCardStackLight).isEnabled) {
                    (fragment.binding.stack as ProfileCardStackLight).listener =
                        DisabledSwipeListener(fragment)
                    return@run SwipeResult.flash
                }
            }
            val state = AppState
            val data: CfgsData? = state.config.value
            // Without loaded config, a default SwipeForbidDuration decides whether a cooldown
            // applies.
            val swipeForbidDuration = data?.swipeForbidDuration ?: SwipeForbidDuration()
            // After a right swipe, this blocks further requestSwipe calls on the fragment's stack
            // until now plus the configured duration, through canSwipe.
            if (isRight && swipeForbidDuration.enable) {
                (fragment.binding.stack as ProfileCardStackLight)
                    .setAllowSwipeTime(System.currentTimeMillis() + swipeForbidDuration.duration)
            }
            val character = light.character
            if (character != null) {
                val id = character.id
                if (id != null) {
                    val response = if (isRight) {
                        state.tracker().trackEvent("e_swipe_right", "role_id", id)
                        EventTracker.trackEventByName(state.tracker(), "e_swipe_both")
                        val repository = state.characterRepo()
                        val playId = character.playId
                        val classId = character.classId
                        // A missing playId is sent as an empty string, and a missing classId as 0.
                        repository.unlockCharacter(id, playId ?: "", classId ?: 0)
                    } else {
                        state.tracker().trackEvent("e_swipe_left", "role_id", id)
                        EventTracker.trackEventByName(state.tracker(), "e_swipe_both")
                        val repository = state.characterRepo()
                        // A left swipe runs the pass call on the IO dispatcher, and
                        // PassResultMapper maps its result.
                        LiveDataBuilder.buildMapped(
                            IoDispatcher2.io,
                            PassCharacterCall(repository, id, null),
                            PassResultMapper(repository)
                        )
                    }
                    // Observed on the fragment's view lifecycle, so results arriving after the
                    // view is destroyed are not delivered.
                    response.observe(fragment.viewLifecycleOwner, SwipeResultObserver(isRight, fragment, character))
                }
            }
            val act: Act = fragment.act
            if (ClickSound.soundEnabled) {
                val request = SoundPlayers.create()
                request.soundRes = R.raw.dramero_swipe_card_audio
                request.play(act)
            }
            // A character card reaches this point whether or not it had an id, so the card is
            // dismissed even when no request was sent.
            SwipeResult.pass
        }

        when (result) {
            SwipeResult.pass -> {
                // dismissAnimator may return null. In that case the end listener runs at once with
                // a null animation, so the end-of-swipe handling still happens.
                val animator: Animator? = CardAnimations.dismissAnimator(card)
                val endListener = SwipeAnimListener(this, card)

                if (animator == null) {
                    endListener.onAnimationEnd(null)
                } else {
                    animator.addListener(endListener)
                }

                // Only one queued direction is replayed per dismissed card, and it goes through
                // requestSwipe's checks again.
                if (!pendingSwipes.isEmpty()) {
                    requestSwipe(pendingSwipes.poll())
                }
            }
            SwipeResult.stay -> post(CardStayRunnable(this, card, 2))
            SwipeResult.back -> postDelayed(CardResetRunnable(this, card, 2), 0)
            SwipeResult.flash -> postDelayed(CardResetRunnable(this, card, 2), 300)
        }
    }

    fun setScrollProgress(f: Float) {
        // Negative scroll values are clamped to 0, so cards never scale past their resting depth.
        progress = Math.max(f, 0.0f)
        layoutCards()
    }

    /**
     * Resets transforms, centres the pivot and clears the drag state, so a reused card starts from
     * its rest pose. The card must already be detached; callers remove it from the parent first,
     * or this throws.
     */
    fun recycleCard(card: T) {
        if (card.getParent() == null) {
            card.setTranslationX(0.toFloat())
            card.setTranslationY(0.toFloat())
            card.setScaleX(1.toFloat())
            card.setScaleY(1.toFloat())
            card.setRotation(0.toFloat())

            card.setPivotX((card.getWidth() / 2).toFloat())
            card.setPivotY((card.getHeight() / 2).toFloat())
            card.dragState = 0
            card.swipeStartTime = 0L
            card.released = false

            recycledCards.add(card)
        } else {
            throw IllegalStateException("!!")
        }
    }

    /**
     * Depth is min(maxVisibleIndex - i - progress, maxVisible - 2) and scale is (1 - scaleStep *
     * depth)^3. The top child, the last non-swiped index, is skipped. Example: with 4 cards,
     * maxVisibleIndex 3 and progress 0, children 0 and 1 get depth 2 and scale 0.955^3 ≈ 0.871,
     * and child 2 gets depth 1 and scale 0.9775^3 ≈ 0.934.
     */
    fun layoutCards() {
        val childCount = getChildCount() - swipedCards.size
        val maxDepth = (maxVisible - 2).toFloat()
        for (i in 0..childCount - 1) {
            val f: Float = Math.min((maxVisibleIndex - i) - progress, maxDepth)
            val card = getChildAt(i) as SwipeCard
            if (i < childCount - 1) {
                val base = 1 - scaleStep * f
                val scale = base * base * base
                Math.sqrt(Math.sqrt(Math.sqrt(f.toDouble())).toFloat().toDouble())
                card.getHeight()
                if (!scale.isNaN()) {
                    card.scaleTarget = scale
                    card.translationOffset = 0.0f
                    card.setBasedTranslationY(card.baseTranslationY)
                    card.setBasedScale(card.baseScale)
                }
            }
            // When the stack is full, the bottom card's background fades in with progress. For
            // example, progress 0.5 gives alpha 127.
            if (childCount == maxVisible && getChildAt(0).getBackground() != null) {
                getChildAt(0).getBackground().setAlpha((progress * 255).toInt())
            }
        }
    }

    fun syncChildren() {
        // onLayout runs the sync again once the flag is set and a layout pass happens.
        if (childSize == null) {
            needsRelayout = true
            return
        }
        needsRelayout = false
        val br: Adapter? = adapter
        if (br != null) {
            maxVisibleIndex = Math.min(maxVisible, br.count) - 1

            val current = adapter!!
            // i2 is the target number of non-swiped children, and count is how many extra there
            // are.
            val i2 = Math.min(current.count, maxVisible)
            val size = swipedCards.size
            // Example: with 4 non-swiped children, adapter count 2 and maxVisible 4, count is 2,
            // so two cards are removed. With 1 child and 5 items, count is -3, so positions 1 to 3
            // are added.
            val count = childCount - size - i2
            val firstNew = childCount - size
            if (count > 0) {
                for (i3 in 0 until count) {
                    // Index 0 is the bottom-most card, so extra cards are taken from the back of
                    // the stack.
                    val childAt = getChildAt(0)
                    removeViewsInLayout(0, 1)
                    recycleCard(childAt as T)
                }
            } else if (count < 0) {
                // Each new position is inserted at index 0, below the existing cards, which keeps
                // getCardAt's mapping correct.
                for (i3 in firstNew until Math.abs(count) + firstNew) {
                    var childAt: SwipeCard?
                    if (current.getItemViewType(i3) == 0) {
                        childAt = if (recycledCards.isEmpty()) null else recycledCards.pop()
                    } else if (current.getItemViewType(i3) == 1 && !recycledLightCards.isEmpty()) {
                        childAt = recycledLightCards.pop()
                    } else {
                        childAt = null
                    }
                    if (childAt == null) {
                        childAt = current.createView(this, current.getItemViewType(i3)) as SwipeCard
                    }
                    // addViewInLayout adds the child without requesting another layout pass.
                    addViewInLayout(childAt, 0, generateDefaultLayoutParams(), true)
                }
            }
            val i3_reduced = i2 - 1
            if (i3_reduced >= 0) {
                // Runs from the deepest position down to 0, so the top card is bound last and is
                // the only one flagged as top.
                var i3: Int = i3_reduced
                do {
                    val childAt = getCardAt(i3)
                    childAt.isTopCard = i3 == 0
                    val notLaidOut = childAt.getRight() == 0
                    val y: Int = childSize!!.y
                    val childHeight: Int = childAt.getHeight()
                    val heightChanged = y != childHeight

                    // A card is measured and laid out only if it has never been laid out (right
                    // edge 0) or its height differs from childSize. It is centred horizontally, so
                    // a 960 px card in 1080 px gets left 60.
                    if ((notLaidOut || heightChanged)) {
                        childAt.measure(MeasureSpecs.exactly(childSize!!.x), MeasureSpecs.exactly(childSize!!.y))
                        val left = (measuredWidth - childAt.getMeasuredWidth()) / 2
                        childAt.layout(
                            left,
                            paddingTop,
                            childAt.measuredWidth + left,
                            childAt.measuredHeight + paddingTop
                        )
                    }

                    val item = current.getItem(i3)
                    current.getItemViewType(i3)
                    // Every visible card is rebound on each sync, not only the newly added ones.
                    current.bindView(childAt, item, i3)
                    // Restores full background alpha. The layoutCards call that follows may fade
                    // the bottom card again.
                    if (childAt.getBackground() != null) {
                        childAt.getBackground().setAlpha(255)
                    }
                    i3--
                } while (i3 >= 0)
            }
            layoutCards()
            invalidate()
        }
    }

    fun requestSwipe(b1: AnimatedView.Direction?) {
        // Requests during the cooldown are dropped, not queued.
        if (!canSwipe()) return
        if (!allowUpSwipe && b1 == AnimatedView.Direction.UP) return

        val top = getCardAt(0)
        var canSwipe: Boolean = false

        if (top != null) {
            // A card that is still animating is not asked to swipe, so the direction is queued
            // instead.
            if (!top.animating) {
                top.swipeStartTime = System.currentTimeMillis()
                top.isTopCard = false
                // The swipe is given a quarter of the card height, for example 200 for an 800 px
                // card. A false result means it did not start and the direction is queued.
                canSwipe = top.swipe(b1, top.getHeight() / 4)
            }

            if (!canSwipe) {
                pendingSwipes.add(b1)
            }
        }
    }

    /**
     * Completes a sync that was deferred because childSize was unknown.
     */
    override fun onLayout(isLayoutChange: Boolean, x: Int, y: Int, width: Int, height: Int) {
        super.onLayout(isLayoutChange, x, y, width, height)
        if (needsRelayout) {
            syncChildren()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val view: View
        val current = adapter
        if (current == null) {
            // Measuring needs an adapter in order to create a sample card.
            throw IllegalStateException("it is expected to have adapter set no to simplify measuring")
        }

        if (childCount == 0) {
            // With no children, a type 0 card is created only to be measured and is parked in
            // recycledCards, so the next sync reuses it.
            view = current.createView(this, 0)
            recycledCards.add(view as T)
        } else {
            view = getChildAt(0)
        }

        childSize = Point()

        val width = MeasureSpecs.atMost(View.MeasureSpec.getSize(widthMeasureSpec))
        var height = MeasureSpecs.atMost(View.MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom)
        // A card view spacing subtracted from the maximum height
        height -= ((maxVisible - 2) * cardSpacing)
        view.measure(width, height)

        childSize!!.x = view.measuredWidth
        childSize!!.y = view.measuredHeight

        // A card view spacing summed to view height
        height = childSize!!.y + ((maxVisible - 2) * cardSpacing) + paddingTop + paddingBottom
        super.onMeasure(
            MeasureSpecs.exactly(View.MeasureSpec.getSize(widthMeasureSpec)),
            MeasureSpecs.exactly(height)
        )

        // A sync runs only when the card height changes, and the new size is then stored for the
        // next comparison.
        if (lastSize.y != childSize!!.y && adapter != null) {
            syncChildren()
            lastSize.y = childSize!!.y
            lastSize.x = childSize!!.x
        }
    }

    override fun getAdapter(): ViewRecyclingAdapter<*>? {
        return adapter
    }

    override fun setAdapter(adapter: ViewRecyclingAdapter<*>?) {
        val previous: BaseAdapter? = this.adapter
        if (previous != null) {
            previous.unregisterDataSetObserver(adapterObserver)
        }
        this.adapter = adapter
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver)
        }
        // Syncs at once for the new adapter. If the view has not been measured yet, the sync is
        // deferred.
        syncChildren()
    }

    fun canSwipe(): Boolean {
        // Strictly greater, so a swipe at exactly allowSwipeAt is still refused.
        return System.currentTimeMillis() > allowSwipeAt
    }

    /**
     * The stack has no selection model, so no view is reported as selected and setSelection does
     * nothing.
     */
    override fun getSelectedView(): View? {
        return null
    }

    fun setAllowSwipeTime(l: Long) {
        allowSwipeAt = l
    }

    fun setAllowUpSwipe(f: Boolean) {
        allowUpSwipe = f
    }

    override fun setSelection(p0: Int) {}

    interface SwipeListener
}
