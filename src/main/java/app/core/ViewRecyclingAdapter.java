package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * <p>A list adapter that creates its views through {@link #createView(ViewGroup, int)}, binds them through
 * {@link #bindView(View, Object, int)} and collects views moved to the list view's scrap heap.</p>
 */
public abstract class ViewRecyclingAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {

    /**
     * The view most recently returned by getView; null until then.
     */
    public View currentView;
    public ObjectPool<View> recycledViews = ObjectPool.create();

    @Override
    public final View getView(int position, View convertView, ViewGroup inflater) {

        int viewType = getItemViewType(position);

        // A recycled convertView skips createView, so bindView must reset all view state or the
        // previous item's data shows through.
        View currentView = convertView;
        if (currentView == null)
            currentView = createView(inflater, viewType);

        this.currentView = currentView;

        bindView(currentView, getItem(position), position);

        return currentView;
    }

    /**
     * Collects the views the list view moves to its scrap heap.
     */
    @Override
    public final void onMovedToScrapHeap(View view) {
        // Null views are skipped; every other scrapped view is added to the pool.
        if (view != null)
            recycledViews.add(view);
    }


    /**
     * In this method you should implement code for updating your item as per need.
     */
    public abstract void bindView(View view, Object item, int position);


    /**
     * Called only when there is no view to reuse. viewType lets each type build its own layout.
     */
    public abstract View createView(ViewGroup parent, int viewType);
}
