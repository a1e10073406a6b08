package app.core;

import android.view.View;

/**
 * A button of a CommonDialogFragment: kind 1 (the default) runs the positive action, kind 2 the
 * negative one; either then closes the dialog.
 */
public final class PositiveButtonClickListener implements View.OnClickListener {
    private final CommonDialogFragment fragment;
    private final int kind;

    public PositiveButtonClickListener(CommonDialogFragment fragment) {
        this(fragment, 1);
    }

    public PositiveButtonClickListener(CommonDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CommonDialogFragment.Builder config = fragment.config;
        Runnable action = config == null ? null : (kind == 2 ? config.negativeAction : config.positiveAction);
        if (action != null) {
            action.run();
        }
        fragment.dismissDialog();
    }
}
