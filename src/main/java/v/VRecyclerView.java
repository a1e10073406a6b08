/*
 * A plain RecyclerView subclass that adds no behavior beyond the XML constructor.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class VRecyclerView extends RecyclerView {

    public VRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
