package app.core;

import android.view.View;

/** The title bar of the story chat (R.id.toolbar in R.layout.activity_chat). */
public final class ToolbarView implements BindingContract {
    public final View root;

    public ToolbarView(View root) {
        this.root = root;
    }
}
