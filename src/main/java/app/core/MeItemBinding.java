package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import meow.world.hello.R;
import v.VText;

/** Views of R.layout.me_item_view: a Me-page row with its name, subtitle, arrow and switch. */
public final class MeItemBinding implements BindingContract {
    public final View root;
    public final View shadow;
    public final View container;
    public final VText itemName;
    public final VText subtitle;
    public final View trailingView;
    public final ImageView arrow;
    public final SwitchCompat switchButton;

    public MeItemBinding(View root, View shadow, View container, VText itemName, VText subtitle, View trailingView, ImageView arrow, SwitchCompat switchButton) {
        this.root = root;
        this.shadow = shadow;
        this.container = container;
        this.itemName = itemName;
        this.subtitle = subtitle;
        this.trailingView = trailingView;
        this.arrow = arrow;
        this.switchButton = switchButton;
    }

    /** Inflates the row and adds it to parent. */
    public static MeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.me_item_view, parent, false);
        parent.addView(view);
        return bind(view);
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static MeItemBinding bind(View view) {
        View shadow = view.findViewById(R.id.shadow);
        if (shadow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shadow));
        }
        View container = view.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }
        VText itemName = view.findViewById(R.id.item_name);
        if (itemName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.item_name));
        }
        VText subtitle = view.findViewById(R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle));
        }
        View trailingView = view.findViewById(R.id.trailing_view);
        if (trailingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.trailing_view));
        }
        ImageView arrow = view.findViewById(R.id.arrow);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.arrow));
        }
        SwitchCompat switchButton = view.findViewById(R.id.switch_button);
        if (switchButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.switch_button));
        }
        return new MeItemBinding((View) view, shadow, container, itemName, subtitle, trailingView, arrow, switchButton);
    }
}
