/*
 * Base fragment that defers its data load until a view exists and is live, then calls the
 * subclass's loadData once. Subclasses supply prepareLayout, loadData and initViews. The root is
 * inflated from a fixed layout and held only weakly, and child views are found through a weak
 * per-id cache. Each lifecycle override passes the event to every callback from
 * FragmentCallbacks.getCallbacks. A load can start from I0 or from a Runnable that Q registers
 * with ViewFinder and Y unregisters; both run the same guard.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.talvetra.framework.view.toolbar.CompatAppbarLayout;

import java.lang.ref.WeakReference;

import meow.world.hello.R;

/**
 * <pre>
 *     fragment的lazy loading基类
 * </pre>
 */

public abstract class BaseLazyFragment extends Fragment implements PageViewTracker.Trackable {

    public final AppLogger logger = AppLogger.getInstance();
    public Toolbar toolbar;
    /**
     * Set to true only after a lazy load and never reset here, so shouldLoad fails for the rest of
     * this instance's life.
     */
    public boolean dataLoaded = false;
    /**
     * Set in W just before initViews; shouldLoad requires it.
     */
    public boolean viewInitialized = false;
    /**
     * False before the first W and after each Y; no load can start while it is false.
     */
    public boolean viewActive = false;
    /**
     * Weak handle to the inflated root; W and getRootView inflate again when it is null or its
     * referent has been collected.
     */
    public WeakReference<View> cachedView = null;
    /**
     * Per-id weak view cache filled by findCachedView; it is created in U, so findCachedView must
     * not run before U.
     */
    public SparseArray<WeakReference<View>> viewCache = null;
    /**
     * True after Q and reset in U and Z; R warns when a result arrives while it is false.
     */
    public boolean created = false;
    /**
     * Set by R when a result arrives before Q; Q clears it.
     */
    public boolean pendingError = false;

    @Override
    public void I0(boolean z) {
        super.I0(z);
        // After the superclass handles the call, a load starts only if J() is true and every
        // shouldLoad condition holds; setting dataLoaded afterwards stops a repeat on later calls.
        if (J() && shouldLoad()) {
            lazyLoad();
            dataLoaded = true;
        }
    }

    /**
     * All four must hold: view built in W, nothing loaded yet, J() true, and view not torn down by
     * Y. For example, after Y has run, viewActive is false, so later I0 calls and the registered
     * task do nothing.
     */
    public boolean shouldLoad() {
        return viewInitialized && !dataLoaded && J() && viewActive;
    }

    /**
     * Notifies FragmentCallbacks before the subclass's loadData; it does not set dataLoaded
     * itself, so each caller does.
     */
    public final void lazyLoad() {
        FragmentCallbacks.notifyFragmentDetached(this);
        loadData();
    }

    @Override
    public void Y() {
        ViewFinder.unregister(hashCode()); // drop the lazy-load task registered for this fragment
        Y = true;
        // viewActive is cleared first so the lazy-load checks fail, then the root reference and
        // per-id cache are dropped; both are rebuilt on the next W or getRootView.
        viewActive = false;
        cachedView.clear();
        cachedView = null;
        viewCache.clear();

        // Each entry is cast to FragmentLifecycleCallback, so everything getCallbacks returns must
        // implement it.
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onDestroyView();
            }
        }
    }

    @Override
    public void f0() {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onResume();
            }
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        Y = true;

        // Once created is set, R stops warning, and any flag R raised earlier is cleared.
        created = true;

        if (pendingError) {
            pendingError = false;
        }

        // register a lazy-load task for this fragment
        ViewFinder.register(hashCode(), new Runnable() {
            @Override
            public void run() {
                // Same guard and flag update as I0, so whichever path runs first loads and the
                // other then sees dataLoaded set.
                if (shouldLoad()) {
                    lazyLoad();
                    dataLoaded = true;
                }
            }
        });

        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onActivityCreated();
            }
        }
    }

    @Override
    public void d0() {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onPause();
            }
        }
    }

    @Override
    public void i0() {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onStop();
            }
        }
    }

    @Override
    public void h0() {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onStart();
            }
        }
    }

    @Override
    public void g0(Bundle outState) {
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onSaveInstanceState();
            }
        }


    }

    @Override
    public final void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);

        // A fresh cache for each creation; findCachedView dereferences it without a null check.
        viewCache = new SparseArray<>();
        cachedView = null;

        created = false;

        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onCreate();
            }
        }
    }

    @Override
    public final void Z() {
        Y = true;
        created = false;

        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onDetach();
            }
        }
    }

    @Override
    public final void S(Activity activity) {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onAttach();
            }
        }
    }

    @Override
    public final void R(int requestCode, int resultCode, Intent data) {
        // A result that arrives before Q, or after Z, is logged and flagged but still forwarded to
        // super.R.
        if (!created) {
            logger.logWarn(TextFormatter.concat("requestCode=", requestCode, ", resultCode=", resultCode, ", fragment not created"));
            pendingError = true;
        }
        super.R(requestCode, resultCode, data);
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;

        // Reuses the inflated root while the weak reference still holds it; otherwise
        // prepareLayout runs before a fresh inflate against container, without attaching to it.
        if (cachedView == null || cachedView.get() == null) {
            prepareLayout();
            result = inflater.inflate(R.layout.activity_common_mk_webview, container, false);
            cachedView = new WeakReference<>(result);
        } else {
            result = cachedView.get();
        }

        // These lookups go through getRootView, which reads the cachedView set just above, so this
        // order must be kept.
        View abl = (View) findCachedView(R.id.appbar_id);
        View tbr = (View) findCachedView(R.id.toolbar_id);

        if (abl != null) {
            if (abl instanceof CompatAppbarLayout) {
            }
        }

        // toolbar stays null when the id is missing or the found view is not a Toolbar.
        toolbar = (tbr != null && tbr instanceof Toolbar) ? (Toolbar) tbr : null;

        // viewActive is set only after initViews returns, so shouldLoad stays false during
        // subclass setup even though viewInitialized is already true.
        viewInitialized = true;
        initViews();
        viewActive = true;

        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onCreateView();
            }
        }

        return result;
    }

    @Override
    public final void e0(int requestCode, String[] permissions, int[] grantResults) {
        ((PermissionHelper) PermissionHelper.instance.getValue()).recordPermanentlyDenied(permissions, grantResults, q());
    }

    @Override
    public final void X() {
        Y = true;
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((FragmentLifecycleCallback) callback).onDestroy();
            }
        }
    }

    public abstract void prepareLayout();

    public abstract void loadData();

    public abstract void initViews();

    /**
     * Checks the weak cache first, then searches the root and caches the hit. For example, the
     * first lookup of an id misses, finds the view under getRootView and stores it; a second
     * lookup returns it straight from the cache unless it was collected. Misses are not cached, so
     * an absent id searches the root every time.
     */
    public final <T extends View> T findCachedView(int id) {
        T view = viewCache.get(id) != null ? (T) viewCache.get(id).get() : null;
        if (view == null) {

            view = getRootView() == null ? null : (T) getRootView().findViewById(id);
            if (view != null) {
                viewCache.put(id, new WeakReference<>(view));
            }
        }
        return view;
    }

    public final View getRootView() {
        // When no live root is held, one is inflated with no parent using q(); if q() returns
        // null, the method returns null and nothing is cached.
        if (cachedView == null || cachedView.get() == null) {
            Context context = q();
            if (context == null) {
                return null;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            prepareLayout();
            cachedView = new WeakReference<>(inflater.inflate(R.layout.activity_common_mk_webview, null, false));
        }
        return cachedView.get();
    }

    @Override
    public boolean isAutoTracked() {
        // Subclasses opt in by implementing the AutoTrackedPage marker interface.
        return this instanceof AutoTrackedPage;
    }

    @Override
    public boolean isExcluded() {
        // No page built on this class is excluded.
        return false;
    }

    @Override
    public final void recordEvent() {

    }

    @Override
    public final PageInfo.LazyString getPageInfo() {
        // Uses the runtime subclass's simple name, so each concrete fragment reports its own name.
        return new PageInfo.LazyString(this.getClass().getSimpleName());
    }
}
