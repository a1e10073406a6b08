/*
 * Adds toolbar and status bar setup on top of the swipe-back base. Every setContentView overload
 * colours the status bar first, then lets the superclass install the layout, then runs
 * initToolbar. initToolbar finds the toolbar and app bar in that layout, stores them in a
 * ProgressController and calls the onToolbarInit hook. setTitle keeps the toolbar title in step
 * with the activity title.
 */
package com.talvetra.framework.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.framework.swipeback.BaseSwipeBackActivity;

import app.core.NavigationHelper;
import app.core.ProgressController;
import app.core.StatusBarIconHelper;
import app.core.StatusBarUtils;

import meow.world.hello.R;

public class BaseToolbarActivity extends BaseSwipeBackActivity implements Toolbar.f {
    public Toolbar toolbar;
    public ProgressController toolbarHelper;

    public final void applyDefaultStatusBar() {
        setStatusBar(getResources().getColor(R.color.status_bar_color_light), true);
    }

    /**
     * Needs the layout already set, since toolbar_id and appbar_id are looked up with
     * findViewById; either one may be missing and is then not assigned on the helper.
     */
    public void initToolbar() {
        View.OnClickListener navigationListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the navigation helper first, then the activity's own back handling.
                ComponentActivity activity = BaseToolbarActivity.this;
                NavigationHelper.onNavigateBack(activity);
                activity.onBackPressed();
            }
        };

        ProgressController helper = new ProgressController();

        View appbar = this.findViewById(R.id.appbar_id);
        View toolbarView = this.findViewById(R.id.toolbar_id);
        if (toolbarView != null) {
            Toolbar toolbar = (Toolbar) toolbarView;
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setNavigationOnClickListener(navigationListener);

            helper.toolbar = toolbar;
            helper.setToolbarEnabled(true);
        }

        if (appbar != null) {
            helper.appBar = appbar;
        }

        toolbarHelper = helper;
        // Read back from the helper, so toolbar is only taken from the layout when toolbar_id was
        // found.
        this.toolbar = toolbarHelper.toolbar;
        onToolbarInit();
    }

    /**
     * Hook for subclasses, called at the end of each initToolbar run; empty here.
     */
    public void onToolbarInit() {
    }

    public final void setStatusBar(int color, boolean immersive) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // For immersive bars on API 23 and up, or on one named manufacturer, setColor gets a last
        // argument of 0 and the icons turn dark; other devices get 40 and no icon change.
        // applyDefaultStatusBar always takes this branch.
        if (immersive) {
            if (currentapiVersion >= 23 || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                StatusBarUtils.setColor(this, color, 0);
                setLightStatusBar(false);
            } else {
                StatusBarUtils.setColor(this, color, 40);
            }
        } else {
            StatusBarUtils.setColor(this, color, 0);
            setLightStatusBar(true);
        }
    }

    public final void setLightStatusBar(boolean isLight) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = this.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                // isLight true clears the light-status-bar flag and turns dark icons off; false
                // sets the flag and asks for dark icons. The flag is only touched on API 23 and
                // up, while StatusBarIconHelper is called on every version.
                if (isLight) {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }

        if (isLight) {
            StatusBarIconHelper.setDarkIcons(this, false);
        } else {
            StatusBarIconHelper.setDarkIcons(this, true);
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Status bar first, layout next, toolbar last: initToolbar can only find views after
        // super.setContentView has installed them.
        applyDefaultStatusBar();
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        applyDefaultStatusBar();
        super.setContentView(view);
        initToolbar();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        applyDefaultStatusBar();
        super.setContentView(view, params);
        initToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar title is set only once initToolbar has built the helper with a toolbar; the
        // activity title is always updated.
        if (toolbarHelper != null && toolbarHelper.toolbar != null) {
            toolbarHelper.toolbar.setTitle(title);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null && toolbarHelper.toolbar != null) {
            toolbarHelper.toolbar.setTitle(titleId);
        }
        super.setTitle(titleId);
    }

}
