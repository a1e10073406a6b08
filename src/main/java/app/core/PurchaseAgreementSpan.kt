/*
 * Clickable text span that opens the purchase agreement page in WebViewAct through the owning
 * dialog's act.
 */
package app.core

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.web.WebViewAct

class PurchaseAgreementSpan(private val owner: PaymentDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        owner.run {
            WebViewAct.start(
                act, act.getString(R.string.DRAMERO_PURCHASE_AGREEMENT), "https://shop.example/purchase.html"
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Both settings come after super, so they override the link colour and underline it
        // applies.
        ds.color = Color.parseColor("#1A66D9")
        ds.isUnderlineText = false
    }
}
