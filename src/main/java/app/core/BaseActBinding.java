package app.core;

import android.view.View;

/** The view of a MeowBaseAct screen: its content root, nothing looked up in it. */
public final class BaseActBinding implements BindingContract {
    public final View rootView;

    public BaseActBinding(View rootView) {
        this.rootView = rootView;
    }

    public static BaseActBinding bind(View view) {
        return new BaseActBinding(view);
    }

    public View getRoot() {
        return rootView;
    }
}
