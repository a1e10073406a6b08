/*
 * Supplies two shared Boolean checks. viewCheck, kind 0, is true for a non-null View; textCheck,
 * and any kind other than 0, is true for a non-empty String.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

public final class ViewPredicate implements ObjectFunction {
    public static final ViewPredicate viewCheck = new ViewPredicate(0);

    public static final ViewPredicate textCheck = new ViewPredicate(1);

    public final int kind;

    public ViewPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object text) {

        switch (kind) {
            case 0: {
                View view = (View) text;
                int mode = ViewChecks.mode;
                return view != null;
            }
            default:
                // TextUtils.isEmpty treats null and the empty string alike, so both give false; a
                // non-String argument fails the cast.
                return !TextUtils.isEmpty((String) text);

        }
    }
}
