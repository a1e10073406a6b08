/*
 * Base ConstraintLayout that fills its typed binding once inflation completes, so subclasses can
 * use binding only after onFinishInflate has run.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import dramero.world.android.viewmodel.community.explore.adapter.banner.ItemNormalBanner

abstract class BindingLayout<VB : BindingContract> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), BindingProvider<VB> {

    /**
     * Uninitialized until onFinishInflate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    // Creates the binding once the layout has been inflated
    @Suppress("UNCHECKED_CAST")
    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = (this as ItemNormalBanner).createBinding() as VB
    }
}
