/*
 * Inflates the crop screen in one step and hands back its five views, root included.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.steelkiwi.cropiwa.CropIwaView;

import meow.world.hello.R;

/** Views of activity_crop: the crop view, its title bar and the cancel and choose buttons. */
public final class ActivityCropBinding implements BindingContract {
    public final LinearLayout root;
    public final View titleBar;
    public final CropIwaView cropView;
    public final View cancel;
    public final View choose;

    public ActivityCropBinding(LinearLayout root, View titleBar, CropIwaView cropView, View cancel, View choose) {
        this.root = root;
        this.titleBar = titleBar;
        this.cropView = cropView;
        this.cancel = cancel;
        this.choose = choose;
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until some
        // parent adds it.
        View root = inflater.inflate(R.layout.activity_crop, null, false);
        // Each findViewById result is stored unchecked: a missing id gives a null field, and a
        // view of the wrong type throws ClassCastException here.
        return new ActivityCropBinding((LinearLayout) root, root.findViewById(R.id.title_bar),
                root.findViewById(R.id.crop_view), root.findViewById(R.id.cancel), root.findViewById(R.id.choose));
    }
}
