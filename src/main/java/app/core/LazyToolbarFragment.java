/*
 * Fragment that loads its data lazily and reports when it is shown or hidden to PageViewTracker
 * and to each callback from FragmentCallbacks. I0 and f0 run loadData and then loadContent when
 * loading is allowed, or only loadContent when data is already loaded and the page is visible.
 * loadContent marks the page shown and clears the toolbar menu once the view exists. markHidden
 * marks the page hidden. The resumed and paused flags make shown and hidden alternate, so a
 * repeated show or hide is ignored.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvetra.framework.base.BaseActivity;

public abstract class LazyToolbarFragment extends BaseLazyFragment {
    /**
     * Once true, loadContent stops clearing the toolbar menu. setMenuSkipped ignores calls made
     * before viewCreated is set.
     */
    public boolean menuSkipped;
    public boolean visibleToUser = false;
    public boolean resumed = false;
    public boolean paused = false;
    public boolean initialized = false;
    public boolean viewCreated = false;
    /**
     * While true, loadContent skips the menu clear and the shown notification.
     */
    public boolean pendingSkip = false;
    /**
     * Caches the inherited toolbar on the first loadContent. If that is null, the parent's or host
     * activity's toolbar is looked up on every call and not cached.
     */
    public Toolbar toolbar2;

    @Override
    public final void I0(boolean z) {
        super.I0(z);
        // Loads fresh data only when the inherited check and visibleToUser both hold. Otherwise an
        // already loaded, visible page just repeats loadContent, which returns early once resumed.
        if (J()) {
            if (shouldLoad()) {
                FragmentCallbacks.notifyFragmentDetached(this);
                loadData();
                this.dataLoaded = true;
                loadContent();
            } else if (this.dataLoaded && this.visibleToUser) {
                loadContent();
            }
        }
    }

    @Override
    public final boolean shouldLoad() {
        return super.shouldLoad() && this.visibleToUser;
    }

    public final void markHidden() {
        // Ignored once paused, so a second hide sends no duplicate notification. visibleToUser
        // drops even before creation, but listeners are told only when created is set.
        if (!this.paused) {
            this.visibleToUser = false;
            if (this.created) {
                notifyPaused();
            }
        }
    }

    public final void loadContent() {
        // Returns at once while resumed, so the page must be hidden through notifyPaused before it
        // can be shown again.
        if (!this.resumed) {
            if (!this.pendingSkip) {
                if (this.created) {
                    this.visibleToUser = true;
                    if (!this.menuSkipped) {
                        if (this.toolbar2 == null) {
                            this.toolbar2 = this.toolbar;
                        }
                        Toolbar toolbar = this.toolbar2;
                        // Falls back to a parent LazyToolbarFragment's toolbar, then to the
                        // BaseActivity host's field; with neither, no menu is cleared.
                        if (toolbar == null) {
                            Fragment fragment = this.P;
                            if (fragment == null || !(fragment instanceof LazyToolbarFragment)) {
                                FragmentActivity activity = q();
                                if (activity == null || !(activity instanceof BaseActivity)) {
                                    toolbar = null;
                                } else {
                                    toolbar = ((BaseActivity) activity).P;
                                }
                            } else {
                                toolbar = ((LazyToolbarFragment) fragment).toolbar;
                            }
                        }
                        if (toolbar != null) {
                            if (this instanceof MenuOwnerFragment) {
                                ((MenuOwnerFragment) this).beforeMenuClear();
                            }
                            AppUtils4.getInstance().logInfo("jdoe--->>> " + getClass().getSimpleName() + " clear menu ");
                            toolbar.getMenu().clear();
                        }
                    }
                }
                notifyResumed();
                // Takes effect only once the view exists, so a call before that lets the next
                // loadContent clear the menu again.
                setMenuSkipped(true);
            }
            // A pending skip stays set while the parent is a MenuOwnerFragment.
            Fragment fragment2 = this.P;
            if (fragment2 == null || !(fragment2 instanceof MenuOwnerFragment)) {
                this.pendingSkip = false;
            }
        }
    }

    public void notifyPaused() {
        PageViewTracker.tracker.onPageHidden(this, true);
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object obj : callbacks) {
                ((FragmentVisibilityListener) obj).onHidden();
            }
        }
        this.resumed = false;
        this.paused = true;
    }

    public void notifyResumed() {
        PageViewTracker.tracker.onPageShown(this, true);
        Object[] callbacks = FragmentCallbacks.getCallbacks();
        if (callbacks != null) {
            for (Object obj : callbacks) {
                ((FragmentVisibilityListener) obj).onShown();
            }
        }
        this.resumed = true;
        this.paused = false;
    }

    public final void setMenuSkipped(boolean z) {
        if (this.viewCreated) {
            this.menuSkipped = z;
        }
    }

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View W = super.W(layoutInflater, viewGroup, bundle);
        this.viewCreated = true;
        return W;
    }

    @Override
    public void f0() {
        super.f0();
        if (!this.initialized) {
            // Unlike this class's shouldLoad, this uses the inherited check alone, so the first
            // pass can load while visibleToUser is still false. initialized limits this block to a
            // single run.
            if (super.shouldLoad()) {
                FragmentCallbacks.notifyFragmentDetached(this);
                loadData();
                this.dataLoaded = true;
                loadContent();
            } else if (this.dataLoaded && this.visibleToUser) {
                loadContent();
            }
            this.initialized = true;
        }
    }

    @Override
    public void Q(Bundle bundle) {
        super.Q(bundle);
    }

    @Override
    public final boolean h() {
        return true;
    }
}
