/*
 * Inflates the preference screen and holds its views: back, a radio group with three choices, and
 * the continue button. Unlike the bind methods of the other bindings, inflate checks no view for
 * null.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import meow.world.hello.R;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;

/** Views of act_preference: back, the sex-orientation choices and the confirm button. */
public final class PreferenceBinding implements BindingContract {
    public final LinearLayout root;
    public final View back;
    public final RadioGroup rgLook;
    public final RadioButton bothCheck;
    public final RadioButton femaleCheck;
    public final RadioButton maleCheck;
    public final CommonContinueView continueBtn;

    public PreferenceBinding(LinearLayout root, View back, RadioGroup rgLook, RadioButton bothCheck,
                             RadioButton femaleCheck, RadioButton maleCheck, CommonContinueView continueBtn) {
        this.root = root;
        this.back = back;
        this.rgLook = rgLook;
        this.bothCheck = bothCheck;
        this.femaleCheck = femaleCheck;
        this.maleCheck = maleCheck;
        this.continueBtn = continueBtn;
    }

    public static PreferenceBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add root
        // itself. With a null parent, the layout params of the root tag are not applied.
        View root = inflater.inflate(R.layout.act_preference, null, false);
        // findViewById gives null for an id the layout lacks, and that null is stored in the field
        // as it is. A root that is not a LinearLayout throws ClassCastException.
        return new PreferenceBinding((LinearLayout) root, root.findViewById(R.id.back), root.findViewById(R.id.rg_look),
                root.findViewById(R.id.rb_both), root.findViewById(R.id.rb_female), root.findViewById(R.id.rb_male),
                root.findViewById(R.id.continue_btn));
    }
}
