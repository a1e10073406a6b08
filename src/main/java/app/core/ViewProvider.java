/*
 * Contract for a component that creates a View, reports whether a view is ready, manages a state
 * listener, receives attach, detach, show, hide and refresh calls, and binds media entries.
 */
package app.core;

import android.content.Context;
import android.view.View;

public interface ViewProvider<T> {

    View createView(Context context);

    boolean isReady(T view);

    void setListener(StateListener listener);

    void removeListener(StateListener listener);

    void onAttach(T view);

    void onDetach(T view);

    void onShow(T view);

    void onHide(T view);

    void onRefresh(T view);

    void bind(T view, MediaEntry media);
}
