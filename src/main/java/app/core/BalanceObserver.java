package app.core;

import androidx.lifecycle.Observer;

import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity;

/**
 * Hands each balance that the pay repository gets on to the recharge helper, which waits for a
 * balance and the channels before it shows the payment dialog.
 */
public final class BalanceObserver implements Observer<BalanceEntity> {
    public static final BalanceObserver INSTANCE = new BalanceObserver();

    private BalanceObserver() {
    }

    @Override
    public void onChanged(BalanceEntity balance) {
        MediaPermissionHelper.INSTANCE.getBalanceSubject().emit(balance);
    }
}
