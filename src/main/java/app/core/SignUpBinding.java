/*
 * Holds the views of the looking-for sign-up layout: inflate builds the view tree, optionally adds
 * it to the parent, and looks up the choice group and continue button by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import meow.world.hello.R;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;

/** Views of frag_sign_up_looking_for: the looking-for choices and the continue button. */
public final class SignUpBinding implements BindingContract {
    public final LinearLayout root;
    public final RadioGroup rgLook;
    public final CommonContinueView continueBtn;

    public SignUpBinding(LinearLayout root, RadioGroup rgLook, CommonContinueView continueBtn) {
        this.root = root;
        this.rgLook = rgLook;
        this.continueBtn = continueBtn;
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means parent may be null only when
        // attachToParent is false; otherwise addView throws.
        View root = inflater.inflate(R.layout.frag_sign_up_looking_for, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root cast throws ClassCastException unless the layout's root view is a LinearLayout.
        return new SignUpBinding((LinearLayout) root, root.findViewById(R.id.rg_look), root.findViewById(R.id.continue_btn));
    }
}
