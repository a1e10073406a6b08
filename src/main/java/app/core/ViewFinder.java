package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the descendants of a root view (the root itself is not matched), as
 * the view bindings do. Returns null when the root is no ViewGroup or holds no such view.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View viewById(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findById(View root, int id) {
        return findChildViewById(root, id);
    }
}
