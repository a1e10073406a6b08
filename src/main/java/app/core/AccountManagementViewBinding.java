/*
 * Holds the account sheet's root and its two buttons, which bind finds once so that they need not
 * be looked up again.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import meow.world.hello.R;

/** Views of account_management_view: sign out (primary) and cancel (secondary). */
public final class AccountManagementViewBinding implements BindingContract {
    public final LinearLayout root;
    public final View primaryButton;
    public final View secondaryButton;

    public AccountManagementViewBinding(LinearLayout root, View primaryButton, View secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static AccountManagementViewBinding bind(View root) {
        // findViewById answers null for an id that is not under root, and that null is stored as
        // it is; a root that is not a LinearLayout throws ClassCastException here.
        return new AccountManagementViewBinding((LinearLayout) root, root.findViewById(R.id.primary_button),
                root.findViewById(R.id.secondary_button));
    }
}
