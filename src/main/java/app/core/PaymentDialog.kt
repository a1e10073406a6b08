/*
 * Full-screen dialog that lists products in a three-column grid, shows the coin balance and buys
 * the selected product. initViews must run first, because it fills every lateinit view and the
 * PurchaseHost view model that the other methods use. show then animates the sheet in.
 * purchaseSelected hands the product to PayCenter while the view model's paying flag keeps the buy
 * button disabled.
 */
package app.core

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider as ActViewModels
import com.talvetra.mdp.paycenter.PayCenter
import com.dramero.common.android.app.Act
import meow.world.hello.R

class PaymentDialog(
    act: Act,
) : FullScreenDialog(act, R.layout.fragment_dialog_payment) {

    val tag: String = "PaymentDialog"
    lateinit var list: RecyclerView
    lateinit var purchase: TextView
    lateinit var privacy_policy: TextView
    lateinit var bg: View
    lateinit var container: View
    lateinit var coinNum: TextView
    lateinit var bottom_anim: View
    val goodsAdapter = PaymentItemAdapter()

    lateinit var viewModel : PurchaseHost

    companion object {}

    /**
     * container is lateinit, so dismissing before initViews throws.
     */
    override fun dismiss() {
        super.dismiss()
        container.visibility = View.INVISIBLE
    }
    override fun initViews() {
        list = contentView.findViewById(R.id.list)
        purchase = contentView.findViewById(R.id.purchase)
        privacy_policy = contentView.findViewById(R.id.privacy_policy)
        bg = contentView.findViewById(R.id.bg)
        container = contentView.findViewById(R.id.container)
        coinNum = contentView.findViewById(R.id.coin_num)
        bottom_anim = contentView.findViewById(R.id.bottom_anim)

        goodsAdapter.onSelected = EnablePurchaseAction(this)
        list.adapter = goodsAdapter
        list.layoutManager = GridLayoutManager(act, 3)
        purchase.setDebouncedClickListener(ClickActions(this, 7), null)
        bg.setDebouncedClickListener(ClickHandlers(this, 5), null)
        // A no-op click handler on the container consumes taps there, so they do not reach the
        // background's click handler.
        container.setDebouncedClickListener({}, null)

        val spanText = StringResources.getString(R.string.DRAMERO_PAYMENT_PRIVACY_POLICY)
        val span = SpannableString(spanText)
        // The link runs from 32 characters before the end up to, but not including, the last
        // character; for a 100-character string that is indices 68 to 98.
        span.setSpan(
            PurchaseAgreementSpan(this),
            spanText.length - 32,
            spanText.length - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        privacy_policy.text = span
        privacy_policy.movementMethod = LinkMovementMethod.getInstance()
        privacy_policy.highlightColor =
            AppContext.appContext.resources.getColor(R.color.transparent)
        AppState.payRepo.balance.observe(
            act,
            PaymentObserver(this, 1)
        )

        viewModel = ActViewModels(act).get(PurchaseHost::class.java)
        // Purchase stays disabled while a payment is running or nothing is selected.
        viewModel.paying.observe(act) { purchase.isEnabled = !it && goodsAdapter.selectedProduct != null }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Buys the selected product through the pay centre; a success refreshes the balance and
     * closes the dialog.
     */
    fun purchaseSelected() {
        // With no selected product or no product id, this returns quietly and leaves paying
        // unchanged.
        val product = goodsAdapter.selectedProduct ?: return
        val productId = product.productId ?: return
        viewModel.paying.value = true
        PayCenter.instance.startPurchase(act, product, productId, callBack = PurchaseStarter(DismissAction(this), viewModel))
    }

    override fun show() {
        super.show()
        ViewTransitions.animateIn(container, bg, bottom_anim)
        Analytics.report(8L, 7L)
    }
}
