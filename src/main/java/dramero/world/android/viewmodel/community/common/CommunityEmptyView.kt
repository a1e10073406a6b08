/*
 * Empty-state view whose message comes from a string resource id. The binding exists only after
 * onFinishInflate, so setText must be called after inflation.
 */
package dramero.world.android.viewmodel.community.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.EmptyBinding
import app.core.StringResources

class CommunityEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context,attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EmptyBinding.bind(this)
    }

    lateinit var binding: EmptyBinding

    fun setText(resId: Int){
        // The id is resolved to text through StringResources before it is assigned.
        binding.text.text = StringResources.getString(resId)
    }

}
