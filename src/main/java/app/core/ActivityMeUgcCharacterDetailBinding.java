/*
 * Inflates the own-characters page and keeps its root, close button and list.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import meow.world.hello.R;

/** Views of R.layout.activity_me_ugc_character_detail: the close button and the list of the user's own characters. */
public final class ActivityMeUgcCharacterDetailBinding implements BindingContract {
    public final View root;
    public final View closeIv;
    public final RecyclerView listRv;

    public ActivityMeUgcCharacterDetailBinding(View root, View closeIv, RecyclerView listRv) {
        this.root = root;
        this.closeIv = closeIv;
        this.listRv = listRv;
    }

    public static ActivityMeUgcCharacterDetailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes wait until it is added to one.
        View root = inflater.inflate(R.layout.activity_me_ugc_character_detail, null, false);
        // root is kept as a plain View with no cast; listRv must really be a RecyclerView or this
        // throws ClassCastException, and a missing id stores null.
        return new ActivityMeUgcCharacterDetailBinding(root, root.findViewById(R.id.close_iv), root.findViewById(R.id.list_rv));
    }
}
