package app.core;

import v.VFrame;
import v.VProgressBar;
import v.VText;

/** Views of comm_continue_layout: the continue button's label and its loading bar. */
public final class CommonContinueBinding implements BindingContract {
    public final VFrame root;
    public final VText text;
    public final VProgressBar progress;

    public CommonContinueBinding(VFrame root, VText text, VProgressBar progress) {
        this.root = root;
        this.text = text;
        this.progress = progress;
    }
}
