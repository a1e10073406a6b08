/*
 * Wraps a balance view and its coin_num text view, which bind finds with findViewById.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import meow.world.hello.R;

/** The views of pay_balance_view: the diamond balance. */
public final class PayBalanceViewBinding implements BindingContract {
    public final View rootView;
    public final TextView coinNum;

    private PayBalanceViewBinding(View rootView, TextView coinNum) {
        this.rootView = rootView;
        this.coinNum = coinNum;
    }

    public static PayBalanceViewBinding bind(View view) {
        // Nothing is checked here: if the view has no R.id.coin_num, coinNum is null.
        return new PayBalanceViewBinding(view, view.findViewById(R.id.coin_num));
    }
}
