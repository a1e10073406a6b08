/*
 * Finds the four child views of one tab bar item and keeps them with its root. The constructor is
 * public as well, so views already at hand can be passed in without bind.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import meow.world.hello.R;

/** Views of R.layout.tab_bar_item: one button of the main tab bar. */
public final class TabBarItemBinding implements BindingContract {
    public final View root;
    public final ImageView image;
    public final View redDot;
    public final TextView numDot;
    public final TextView tv;

    public TabBarItemBinding(View root, ImageView image, View redDot, TextView numDot, TextView tv) {
        this.root = root;
        this.image = image;
        this.redDot = redDot;
        this.numDot = numDot;
        this.tv = tv;
    }

    public static TabBarItemBinding bind(View view) {
        // id is reassigned before each lookup. When the chain stops at the first null, id still
        // holds that view's id for the message.
        int id;
        ImageView image; View redDot; TextView numDot; TextView tv;
        // The && chain short-circuits: if image is missing, redDot, numDot and tv are never looked
        // up.
        if ((image = (ImageView) ViewFinder.findChildViewById(view, id = R.id.image)) != null
                && (redDot = ViewFinder.findChildViewById(view, id = R.id.redDot)) != null
                && (numDot = (TextView) ViewFinder.findChildViewById(view, id = R.id.numDot)) != null
                && (tv = (TextView) ViewFinder.findChildViewById(view, id = R.id.tv)) != null) {
            return new TabBarItemBinding(view, image, redDot, numDot, tv);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
