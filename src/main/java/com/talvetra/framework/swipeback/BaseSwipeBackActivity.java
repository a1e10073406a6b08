/*
 * Tracks page timing and wraps content for swipe-back. onCreate registers a PageSpeedRecord in the
 * shared PageSpeedTracker under this instance's hashCode, and onDestroy removes it. The same
 * hashCode tags the PageLoadTimingLayout that every setContentView overload puts around the
 * content. When isSwipeBackEnabled returns true, which is the default, each overload first builds
 * a new SwipeBackLayout and places the content inside it. setRequestedOrientation skips
 * orientation changes for translucent windows on API 26 and 27.
 */
package com.talvetra.framework.swipeback;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galravan.mdlog.MDLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.core.PageLoadTimingLayout;
import app.core.PageSpeedRecord;
import app.core.PageSpeedTracker;
import app.core.SwipeBackCallback;
import app.core.SwipeBackLayout;

public class BaseSwipeBackActivity extends AppCompatActivity {
    public Dialog loadingDialog;
    public SwipeBackLayout swipeBackHelper;
    public final SwipeBackCallback swipeBackListener = new SwipeBackCallback() {

    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subclasses can return false here to keep content out of a SwipeBackLayout; setContentView
     * checks it on every call.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageSpeedTracker tracker = PageSpeedTracker.instance;
        String simpleName = getClass().getSimpleName();
        int key = hashCode();
        // Only the first record for a key is kept, so an existing record under this hashCode keeps
        // its createTime.
        if (tracker.pages.get(key) == null) {
            PageSpeedRecord record = new PageSpeedRecord(simpleName, tracker);
            record.createTime = System.currentTimeMillis();
            tracker.pages.put(key, record);
        }
        if ("MaintabActivity".equalsIgnoreCase(simpleName) && System.currentTimeMillis() - 0L > 5000L) {
            MDLog.d("pageSpeed", "setNormalLaunch false");
            tracker.normalLaunchCount.decrementAndGet();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageSpeedTracker tracker = PageSpeedTracker.instance;
        int key = hashCode();
        PageSpeedRecord record = tracker.pages.get(key);
        if (record != null) {
            tracker.pages.remove(key);
            record.owner = null;
        }

        // The dialog is dismissed and released only while it is showing; a hidden dialog stays
        // referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Reads the platform's internal Window styleable through reflection and asks ActivityInfo
     * whether those attributes mark the window translucent or floating. Any failure is printed and
     * the method returns false.
     */
    public final boolean isTranslucentWindow() {
        boolean isTranslucentOrFloating = false;
        try {
            Field propertiesField = Class.forName("com.android.internal.R$styleable").//
                    getDeclaredField("Window");
            propertiesField.setAccessible(true);
            int[] res = (int[]) propertiesField.get(null);
            TypedArray a = this.obtainStyledAttributes(res);
            Method method = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, new Object[]{a});
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Orientation requests are ignored for translucent windows on API 26 and 27.
     */
    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // A false answer from isTranslucentWindow, including after a reflection failure, lets the
        // request through.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O || android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (!isTranslucentWindow()) {
                super.setRequestedOrientation(requestedOrientation);
            }
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void setContentView(int id) {
        // A new SwipeBackLayout is built on each call. The check below tests the field, so a
        // layout made by an earlier call is still used even if isSwipeBackEnabled later returns
        // false.
        if (isSwipeBackEnabled()) {
            initSwipeBack();
        }
        if (swipeBackHelper != null) {
            // Inflated without a parent, so the layout root's own layout params from XML are not
            // applied. The view goes inside the swipe-back layout, which in turn goes inside the
            // timing container.
            View view = LayoutInflater.from(this).inflate(id, null);
            swipeBackHelper.setContentView(view, null, swipeBackListener);

            super.setContentView(PageLoadTimingLayout.wrapInContainer(hashCode(), swipeBackHelper));
        } else {
            View view = LayoutInflater.from(this).inflate(id, null);
            super.setContentView(PageLoadTimingLayout.wrapInContainer(hashCode(), view));
        }
    }

    @Override
    public void setContentView(View view) {
        if (isSwipeBackEnabled()) {
            initSwipeBack();
        }

        if (swipeBackHelper != null) {
            swipeBackHelper.setContentView(view, null, swipeBackListener);

            super.setContentView(PageLoadTimingLayout.wrapInContainer(hashCode(), swipeBackHelper));
        } else {
            super.setContentView(PageLoadTimingLayout.wrapInContainer(hashCode(), view));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isSwipeBackEnabled()) {
            initSwipeBack();
        }

        if (swipeBackHelper != null) {
            swipeBackHelper.setContentView(view, params, swipeBackListener);

            super.setContentView(PageLoadTimingLayout.wrapInContainer(hashCode(), swipeBackHelper));
        } else {
            // Without swipe-back, the params belong to the timing container, and the view fills it
            // with MATCH_PARENT (-1) in both directions.
            PageLoadTimingLayout container = new PageLoadTimingLayout(view.getContext(), hashCode());
            container.setLayoutParams(params);
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            super.setContentView(container);
        }
    }

    /**
     * Replaces any earlier SwipeBackLayout rather than reusing it.
     */
    public final void initSwipeBack() {
        swipeBackHelper = new SwipeBackLayout(this);
    }
}
