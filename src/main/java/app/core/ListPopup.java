/*
 * Minimal popup contract: show, dismiss, query visibility and reach the list view inside.
 */
package app.core;

import android.widget.ListView;

public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
