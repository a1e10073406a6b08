package app.core;

import android.widget.LinearLayout;

import v.VDraweeView;
import v.VImage;
import v.VText;

/** Views of R.layout.activity_edit_profile, which EditProfileAct binds by hand: the avatar and nickname rows and the back button. */
public final class EditProfileBinding implements BindingContract {
    public final LinearLayout root;
    public final LinearLayout avatarContainer;
    public final VDraweeView avatar;
    public final VImage back;
    public final VText nickname;
    public final LinearLayout nicknameContainer;

    public EditProfileBinding(LinearLayout root, LinearLayout avatarContainer, VDraweeView avatar, VImage back, VText nickname, LinearLayout nicknameContainer) {
        this.root = root;
        this.avatarContainer = avatarContainer;
        this.avatar = avatar;
        this.back = back;
        this.nickname = nickname;
        this.nicknameContainer = nicknameContainer;
    }
}
