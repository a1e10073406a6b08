/*
 * A row view whose title and subtitle visibility come from XML attributes, with a press animation
 * and accessors for the subtitle view and the right image.
 */
package dramero.world.android.viewmodel.me

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import app.core.AnimatorUtils
import app.core.ItemStyleable
import app.core.MeItemBinding
import app.core.ViewHelper
import v.VText

class MeItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
): FrameLayout(context, attrs) {
	lateinit var binding: MeItemBinding
	var title: String
	var checked: Boolean

	init {
		// Index 0 is the checked flag and index 1 is the title. A missing title becomes "". The
		// typed array is recycled once both values are read.
		context.obtainStyledAttributes(attrs, ItemStyleable.meItemView)
			.also { ta ->
				title = ta.getString(1) ?: ""
				checked = ta.getBoolean(0, false)
			}.recycle()
		binding = MeItemBinding.inflate(LayoutInflater.from(context), this)

		binding.itemName.text = title
		// The subtitle is shown only when the checked attribute is true, so it is hidden by
		// default.
		ViewHelper.setVisible(binding.subtitle, checked)
	}

	/**
	 * Only a press, not a release, starts the animation. The shadow's alpha dips from 1 to 0.5 and
	 * back while the container scales from 1 to 0.96 and back on both axes, all with the same
	 * timing arguments and an accelerating curve.
	 */
	override fun dispatchSetPressed(pressed: Boolean) {
		super.dispatchSetPressed(pressed)
		if (pressed) {
			AnimatorUtils.combine(
				AnimatorUtils.createAnimator(binding.shadow, "alpha", 0, 264, AccelerateInterpolator(), 1F, 0.5F, 1F),
				AnimatorUtils.combine(
					AnimatorUtils.createAnimator(binding.container, "scaleX", 0, 264, AccelerateInterpolator(), 1F, 0.96F, 1F),
					AnimatorUtils.createAnimator(binding.container, "scaleY", 0, 264, AccelerateInterpolator(), 1F, 0.96F, 1F)
				)
			).start()
		}
	}

	val subTitle: VText get() = binding.subtitle

	fun setRightImgRes(resId: Int) {
		binding.arrow.setImageResource(resId)
	}
}
