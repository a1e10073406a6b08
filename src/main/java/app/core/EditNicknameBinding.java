/*
 * Holds typed references to the views of a nickname editing screen. It has no bind or inflate
 * method, so whoever builds it must find each view and pass it to the constructor.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import v.VEditText;
import v.VImage;
import v.VStatusBarOffsetSpace;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;

/** Views of act_edit_nickname, which EditNicknameAct binds by hand. */
public final class EditNicknameBinding implements BindingContract {
    public final RelativeLayout root;
    public final VImage back;
    public final View editLine;
    public final FrameLayout editNicknameTitle;
    public final View hideInput;
    public final CommonContinueView nicknameContinueBtn;
    public final VEditText nicknameEdit;
    /**
     * A field separate from root; the constructor does not check whether both refer to the same
     * view.
     */
    public final RelativeLayout rootLayout;
    public final VStatusBarOffsetSpace statusBar;

    /**
     * Stores each argument as given, with no null check or cast, so a view passed as null stays
     * null in its field.
     */
    public EditNicknameBinding(RelativeLayout root, VImage back, View editLine, FrameLayout editNicknameTitle,
            View hideInput, CommonContinueView nicknameContinueBtn, VEditText nicknameEdit,
            RelativeLayout rootLayout, VStatusBarOffsetSpace statusBar) {
        this.root = root;
        this.back = back;
        this.editLine = editLine;
        this.editNicknameTitle = editNicknameTitle;
        this.hideInput = hideInput;
        this.nicknameContinueBtn = nicknameContinueBtn;
        this.nicknameEdit = nicknameEdit;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
    }
}
