/*
 * A list view that turns off overscroll effects on legacy devices and on one device brand. It also
 * registers an adapter that implements RecyclerListener as the list's recycler listener, so the
 * adapter hears when row views are moved to the scrap heap.
 */
package v;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.core.ViewHelper;

public class VList extends ListView {

    public VList(Context context) {
        super(context);
        if (ViewHelper.isLegacyDevice) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else if ("SMARTISAN".equals(Build.BRAND)) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public VList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (ViewHelper.isLegacyDevice) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else if ("SMARTISAN".equals(Build.BRAND)) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AbsListView.RecyclerListener) {
            setRecyclerListener((AbsListView.RecyclerListener) adapter);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Delegates unchanged; being final, it stops subclasses from altering touch dispatch.
        return super.dispatchTouchEvent(motionEvent);
    }
}
