/*
 * LinearLayout base whose binding is filled from createBinding once its children finish inflating,
 * so binding stays uninitialized until onFinishInflate runs.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BindingLinearLayout<T : BindingContract> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), BindingProvider<T> {

    lateinit var binding: T

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = createBinding()
    }

}
