/*
 * Hosts a group of tabs whose content fragments are built lazily and swapped in one shared
 * container. onCreate copies createTabs() into tabs under keys 0..n-1. The first tab click binds
 * every tab view and builds the initially selected tab through showTab; later clicks either build
 * a tab's fragment or hand the existing one to selectFragment. currentFragment is the only
 * fragment that pause and resume are forwarded to. Saved support fragment state is dropped on both
 * save and restore, so tabs always rebuild their fragments.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.LazyToolbarFragment;

import meow.world.hello.R;

/**
 * 类似于 TabGroup 的使用 Fragment 实现的 Group.
 */
public abstract class BaseTabGroupActivity extends BaseActivity {
    /**
     * Keys are the indexes from createTabs, contiguous from 0, so every loop here uses its counter
     * both as a key and as a position.
     */
    public final SparseArray<TabInfo> tabs = new SparseArray<>();

    /**
     * 点击切换 Tab 时选择 fragment, 暂停上一个 fragment.
     */
    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LazyToolbarFragment newFragment = null;
            int position = 0;
            // Finds the tab that owns the clicked view; if none matches, position ends equal to
            // tabs.size() and the range check below skips creation.
            for (; position < tabs.size(); position++) {
                if (tabs.get(position).tabView == v) {
                    newFragment = tabs.get(position).fragment;
                    break;
                }
            }

            // A null fragment here means either the clicked tab has not been built yet or no tab
            // owns the view.
            if (newFragment != null) {
                if (currentFragment != newFragment) {
                    selectFragment(newFragment);
                }
            } else {
                // One-time setup: binds each tab's view from tabwidget and builds the initially
                // selected tab. showTab depends on tabWidget, which is assigned only here.
                if (!tabsInitialized) {
                    tabWidget = findViewById(R.id.tabwidget);
                    for (int i = tabs.size() - 1; i >= 0; i--) {
                        View tabView = tabWidget.findViewById(tabs.get(i).containerId);
                        tabs.get(i).tabView = tabView;
                        tabView.setOnClickListener(tabClickListener);
                        if (tabs.get(i).initiallySelected) {
                            showTab(i);
                        }
                    }
                    tabsInitialized = true;
                }

                // The clicked tab has no fragment yet: create it and select it.
                if (position >= 0 && position < tabs.size()) {
                    // With three tabs and a click on the view for key 1 that has no fragment yet,
                    // the loop stops at position 1, showTab(1) builds it and selectFragment makes
                    // it current.
                    showTab(position);
                    selectFragment(tabs.get(position).fragment);
                }
            }
        }
    };

    /**
     * Lazily filled with the tabcontent view and read by TabContentObserver, which clears a tag on
     * it once its observed owner is destroyed.
     */
    public View removingFragmentView = null;
    /**
     * Null until the first selectFragment call; it is the only fragment that onPause and onResume
     * forward to.
     */
    public LazyToolbarFragment currentFragment;
    public ViewGroup tabWidget;
    /**
     * Stays false until the click handler's first run binds the tab views.
     */
    public boolean tabsInitialized;

    public abstract TabInfo[] createTabs();

    @Override
    public final void onBackPressed() {
        // Back presses are not passed on to the system.
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Dropping the support fragment state before super.onCreate keeps old tab fragments from
        // being restored; showTab recreates them on demand instead.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        TabInfo[] descriptions = createTabs();
        // Each description is copied through the constructor plus tabView, as clone does, so a
        // fragment already set on a description is not carried over.
        for (int i = 0; i < descriptions.length; i++) {
            TabInfo description = descriptions[i];
            TabInfo tab = new TabInfo(description.fragmentClass, description.containerId, description.initiallySelected);
            tab.tabView = description.tabView;
            tabs.put(i, tab);
        }
    }

    @Override
    public final void onDestroy() {
        // Each built tab fragment gets its own transaction. tabs is cleared before
        // super.onDestroy, so no later lookup finds stale fragments.
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (null != tabInfo) {
                if (null != tabInfo.fragment) {
                    Fragment fragment = tabInfo.fragment;
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(x());
                    transaction.p(fragment);
                    transaction.h();
                }
            }
        }
        tabs.clear();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (currentFragment != null && currentFragment.mIsVisible) {
            currentFragment.R0();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // B0 is set false by showTab for every fragment it builds.
        if (currentFragment != null && currentFragment.mIsVisible && !currentFragment.B0) {
            currentFragment.S0();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed after super has written it, so fragment state is never saved; this pairs with
        // the removal in onCreate.
        outState.remove("android:support:fragments");
    }

    public final void showTab(int position) {
        // Nothing happens for an unknown key or for a tab whose fragment already exists, so
        // repeated calls are no-ops.
        TabInfo tabInfo = tabs.get(position);
        if (null != tabInfo) {
            if (null == tabInfo.fragment) {
                androidx.fragment.app.a ft = new androidx.fragment.app.a(x());
                LazyToolbarFragment fragment = (LazyToolbarFragment) Fragment.L(this, tabInfo.fragmentClass.getName());
                fragment.B0 = false;
                if (tabInfo.initiallySelected) {
                    fragment.H0 = true;
                }

                // Stored on the tab before the commit, so the click handler and selectFragment can
                // find it at once.
                tabInfo.fragment = fragment;
                if (!fragment.M()) {
                    ft.d(R.id.tabcontent, fragment, null, 1);
                }

                // Rebinds the tab view and click listener each time a fragment is built. This
                // needs tabWidget to have been set by the click handler's first run.
                View v = tabWidget.findViewById(tabInfo.containerId);
                tabInfo.tabView = v;
                v.setOnClickListener(tabClickListener);
                ft.m(fragment);
                ft.h();
            }
        }
    }

    public final boolean selectFragment(LazyToolbarFragment fragment) {
        // Returns false without touching tab views or transactions when the fragment is already
        // current, and true after a switch.
        if (fragment == currentFragment) {
            return false;
        }

        // Marks only the tab holding this fragment as selected; tabs whose view is still unbound
        // are skipped.
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = tabs.get(i).tabView;
            if (tabView == null) {
                continue;
            }
            if (fragment == tabs.get(i).fragment) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
        androidx.fragment.app.a ft = new androidx.fragment.app.a(x());

        LazyToolbarFragment previousFragment = currentFragment;
        // currentFragment changes before the previous fragment's calls below run.
        currentFragment = fragment;

        if (previousFragment != null) {
            previousFragment.R0();

            ft.m(previousFragment);

            previousFragment.V0(false);
        }
        if (fragment.mIsVisible) {
            fragment.S0();
        }

        ft.r(currentFragment);
        fragment.V0(true);
        ft.h();
        return true;
    }

    /**
     * Describes one tab: the fragment class to build, the id of its button inside tabwidget, and
     * whether it starts selected. tabView and fragment are filled in at runtime.
     */
    public static final class TabInfo implements Cloneable {
        public View tabView;
        public Class<? extends LazyToolbarFragment> fragmentClass; // Tab 内容的 Fragment 类
        public LazyToolbarFragment fragment;
        public int containerId; // Tab Button 的 id
        public boolean initiallySelected;

        public TabInfo(Class<? extends LazyToolbarFragment> fragmentClass, int containerId, boolean selected) {
            this.fragmentClass = fragmentClass;
            this.containerId = containerId;
            this.initiallySelected = selected;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Copies everything but fragment, so a clone starts without a built fragment;
            // super.clone is not called, so nothing is thrown here.
            TabInfo newTab = new TabInfo(this.fragmentClass, this.containerId, this.initiallySelected);
            newTab.tabView = this.tabView;
            return newTab;
        }
    }
}
