/*
 * Binds the reset, report and cancel buttons of an inflated dialog view. Reset and report run
 * their stored actions through DialogButtonAction, and cancel goes through DialogDismissAction.
 * Each button is looked up by id and skipped if the layout lacks it.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import meow.world.hello.R;

public final class ReportDialogBinder implements CommonDialogFragment.OnViewInflatedListener {
    public final Function0 resetAction;
    public final Function0 reportAction;
    public final String reportText;

    @Override
    public final void onViewInflated(View view, CommonDialogFragment commonDialogFragment) {
        Function0 onReset = this.resetAction;
        Function0 onReport = this.reportAction;
        String text = this.reportText;
        TextView resetView = (TextView) view.findViewById(R.id.reset);
        if (resetView != null) {
            if (onReset != null) {
                // The button is shown only when its action is non-null, but the click listener
                // below is attached either way, with a null action if none was given.
                ViewHelper.setVisible(resetView, true);
            }
            ViewHelper.setDebouncedClickListener(resetView, new DialogButtonAction(commonDialogFragment, onReset, 0), null);
        }
        TextView reportView = (TextView) view.findViewById(R.id.report);
        if (reportView != null) {
            if (onReport != null) {
                ViewHelper.setVisible(reportView, true);
            }
            // A null or empty text keeps the label set in the layout.
            if (!TextUtils.isEmpty(text)) {
                reportView.setText(text);
            }
            ViewHelper.setDebouncedClickListener(reportView, new DialogButtonAction(commonDialogFragment, onReport, 0), null);
        }
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        if (cancelView != null) {
            ViewHelper.setDebouncedClickListener(cancelView, new DialogDismissAction(commonDialogFragment, 0), null);
        }
    }

    public ReportDialogBinder(Function0 function0, Function0 function02, String str) {
        this.resetAction = function0;
        this.reportAction = function02;
        this.reportText = str;
    }
}
