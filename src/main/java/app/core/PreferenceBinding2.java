/*
 * Holds the views of the nickname sign-up screen: the field, its underline, its description and
 * the continue button. Here it is built only through its constructor, which stores each view as it
 * is given.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import v.VEditText;
import v.VText;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;

/** Views of frag_sign_up_nickname: the nickname field with its underline, and the continue button. */
public final class PreferenceBinding2 implements BindingContract {
    public final RelativeLayout root;
    public final View editLine;
    public final CommonContinueView nicknameContinueBtn;
    public final VText nicknameDesc;
    public final VEditText nicknameEdit;
    /**
     * rootLayout is a separate field from root. The constructor takes both and does not require
     * them to be the same view.
     */
    public final RelativeLayout rootLayout;

    public PreferenceBinding2(RelativeLayout root, View editLine, CommonContinueView nicknameContinueBtn,
                              VText nicknameDesc, VEditText nicknameEdit, RelativeLayout rootLayout) {
        this.root = root;
        this.editLine = editLine;
        this.nicknameContinueBtn = nicknameContinueBtn;
        this.nicknameDesc = nicknameDesc;
        this.nicknameEdit = nicknameEdit;
        this.rootLayout = rootLayout;
    }
}
