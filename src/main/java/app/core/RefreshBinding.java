package app.core;

import android.view.View;
import android.view.ViewGroup;

/** Views of act_sign_up: the step indicator and the frame that holds the step's fragment. */
public final class RefreshBinding implements BindingContract {
    public final ViewGroup root;
    public final View indicator;
    public final View signUpFrag;

    public RefreshBinding(ViewGroup root, View indicator, View signUpFrag) {
        this.root = root;
        this.indicator = indicator;
        this.signUpFrag = signUpFrag;
    }
}
