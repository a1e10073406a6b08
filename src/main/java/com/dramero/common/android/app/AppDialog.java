/*
 * A titleless Dialog set up from a Builder. Cancelability is applied when the dialog is
 * constructed, and the content view is set in onCreate.
 */
package com.dramero.common.android.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog that shows the builder's content view, without a title.
 */
public class AppDialog extends Dialog {
    private final Builder builder;

    public AppDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.contentView != null) {
            setContentView(builder.contentView);
        }
    }

    public static final class Builder {
        public final Context context;
        public View contentView;
        /**
         * Defaults to cancelable; a null contentView leaves the dialog with no content.
         */
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
