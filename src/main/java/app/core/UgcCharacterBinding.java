package app.core;

import android.view.View;

import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.item_ugc_character: one of the user's own characters, with its avatar, name and creation date. */
public final class UgcCharacterBinding implements BindingContract {
    public final View root;
    public final VDraweeView avatarImg;
    public final VText name;
    public final VText createdDate;

    public UgcCharacterBinding(View root, VDraweeView avatarImg, VText name, VText createdDate) {
        this.root = root;
        this.avatarImg = avatarImg;
        this.name = name;
        this.createdDate = createdDate;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static UgcCharacterBinding bind(View view) {
        int[] ids = {R.id.avatar_img, R.id.name, R.id.created_date};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new UgcCharacterBinding(view, view.findViewById(R.id.avatar_img), view.findViewById(R.id.name), view.findViewById(R.id.created_date));
    }
}
