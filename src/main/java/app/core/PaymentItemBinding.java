/*
 * Holds a payment row's view with its num and price text views, which bind looks up by id.
 */
package app.core;

import android.widget.TextView;

import dramero.world.android.viewmodel.pay.PaymentItemView;
import meow.world.hello.R;

/** The views of payment_item: the diamonds of one product and its price. */
public final class PaymentItemBinding implements BindingContract {
    public final PaymentItemView rootView;
    public final TextView num;
    public final TextView price;

    private PaymentItemBinding(PaymentItemView rootView, TextView num, TextView price) {
        this.rootView = rootView;
        this.num = num;
        this.price = price;
    }

    public static PaymentItemBinding bind(PaymentItemView view) {
        // findViewById is not checked, so a layout without num or price leaves that field null.
        return new PaymentItemBinding(view, view.findViewById(R.id.num), view.findViewById(R.id.price));
    }
}
