package app.core;

import android.view.View;
import android.widget.TextView;
import meow.world.hello.R;

/** Views of R.layout.task_reward_view: the claimed reward's badge and its counting amount. */
public final class RewardViewBinding implements BindingContract {
    public final View root;
    public final View rewardLayout;
    public final TextView amountText;

    public RewardViewBinding(View root, View rewardLayout, TextView amountText) {
        this.root = root;
        this.rewardLayout = rewardLayout;
        this.amountText = amountText;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static RewardViewBinding bind(View view) {
        View rewardLayout = view.findViewById(R.id.reward_layout);
        if (rewardLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.reward_layout));
        }
        TextView amountText = view.findViewById(R.id.amount_text);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.amount_text));
        }
        return new RewardViewBinding((View) view, rewardLayout, amountText);
    }
}
