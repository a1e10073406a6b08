/*
 * Tab item for an author detail screen. The binding is created in onFinishInflate, so setTabName
 * and setSelectedStyle may only be called after inflation.
 */
package dramero.world.android.viewmodel.community.common

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.AuthorDetailTabItemBinding
import meow.world.hello.R

class AuthorDetailTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs) {

    lateinit var binding: AuthorDetailTabItemBinding

    fun setSelectedStyle(selected: Boolean){

        // Selection changes only which of two colour resources the label uses.
        binding.label.setTextColor(if(selected){
            ContextCompat.getColor(context,R.color.white_trans_90)
        }else{
            ContextCompat.getColor(context,R.color.white_alpha_50)
        })

        // The typeface is reset to the default in both states, so selection never changes font
        // weight.
        binding.label.typeface = Typeface.DEFAULT

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AuthorDetailTabItemBinding.bind(this)
    }

    fun setTabName(tabName: String) {
        binding.label.text = tabName
    }
}
