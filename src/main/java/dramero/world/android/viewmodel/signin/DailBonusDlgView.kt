/*
 * Shows a daily-bonus panel: it inflates a layout, binds its close button, progress bar, recycler
 * and title, and lays the recycler out as a three-column grid with spacing. Assigning a presenter
 * registers the view's single observer on that presenter's daily-bonus data. Detaching from the
 * window unregisters it from whichever presenter is current then.
 */
package dramero.world.android.viewmodel.signin

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.BonusSpanSizeLookup
import app.core.DailBonusViewBinding
import app.core.DailyBonusAdapter
import app.core.DailyBonusPresenter
import app.core.DimenUtils
import app.core.ViewFinder
import app.core.ViewHelper
import app.core.ViewObserver

import meow.world.hello.R

import v.VProgressBar
import v.VRecyclerView
import v.VText

class DailBonusDlgView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    lateinit var binding: DailBonusViewBinding
    /**
     * Each assignment adds the same observer to the new presenter's data; onDetachedFromWindow
     * removes it only from the presenter held at that moment.
     */
    var viewModel: DailyBonusPresenter? = null
        set(value) {
            field = value
            // The grid follows the presenter's days until the view is detached.
            value?.dailyBonuses?.observeForever(observer)
        }
    /**
     * One observer instance is kept so the same object that was added can be removed later.
     */
    private val observer = ViewObserver(this, 3)
    private val adapter = DailyBonusAdapter()

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the frame
        // gets the ConstraintLayout root as its only child.
        val inflate = LayoutInflater.from(getContext())
            .inflate(R.layout.dail_bonus_view, this, false)
        addView(inflate)
        // Looks up a required child, failing with its resource name when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(inflate, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
        // Any missing child throws here, before the grid is configured, with the resource name in
        // the message.
        binding = DailBonusViewBinding(
            inflate as ConstraintLayout,
            requireChild(R.id.closeV),
            requireChild(R.id.loading) as VProgressBar,
            requireChild(R.id.rv) as VRecyclerView,
            requireChild(com.appsflyer.R.id.title) as VText
        )
        // Three columns; per-item span widths come from BonusSpanSizeLookup.
        val layoutManager = GridLayoutManager(getContext(), 3).also {
            it.spanSizeLookup = BonusSpanSizeLookup()
        }
        binding.rv.let {
            // Leftover width after three 112dp cells and the padding is split, half going to the
            // start margin to centre the grid; for example 1080 px wide at density 3 with 48 px
            // padding gives 1080 - 1008 - 48 = 24, so 12 px is added.
            val space =  ViewHelper.getScreenWidth() - DimenUtils.dp(112f)*3 - DimenUtils.horizontalPadding
            val lp = it.layoutParams as? ConstraintLayout.LayoutParams
            lp?.setMarginStart(DimenUtils.startMargin + space/2)
            it.layoutParams = lp
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.addItemDecoration(SpaceItemDecoration(DimenUtils.itemSpace))
        }
    }

    class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only top and right get spacing, and every item gets the same amount.
            outRect.top = space
            outRect.right = space
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.dailyBonuses?.removeObserver(observer)
    }
}
