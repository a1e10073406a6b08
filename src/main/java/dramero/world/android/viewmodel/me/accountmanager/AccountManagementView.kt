/*
 * Inflates the account management layout into this frame and keeps its generated binding, with an
 * open slot for a view model that callers assign.
 */
package dramero.world.android.viewmodel.me.accountmanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.AccountManagementViewBinding
import app.core.AccountManagementViewModel
import meow.world.hello.R

class AccountManagementView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :FrameLayout(context, attributeSet) {

    private val tag = "AccountManagementView"
    /**
     * Inflating with attachToRoot false and then adding the view makes the inflated root the
     * frame's only child, and the binding is ready once construction ends.
     */
    val binding:AccountManagementViewBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.account_management_view,this,false)
        addView(view)
        AccountManagementViewBinding.bind(view)
    }

    /**
     * Starts null and is never set here.
     */
    var viewModel: AccountManagementViewModel? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {

    }

}
