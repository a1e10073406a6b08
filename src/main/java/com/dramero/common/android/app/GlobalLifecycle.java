/*
 * Tracks whether the app is in the foreground through androidx lifecycle annotations: start and
 * resume set the flag true, pause and stop set it false. isForeground reads the flag. Loading the
 * class builds the single instance and opens two MMKV stores by ID.
 */
package com.dramero.common.android.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.mmkv.MMKV;

import app.core.MarkerInterface;
import app.core.MutableState;

public class GlobalLifecycle implements MarkerInterface {
    public static MMKV trackMmkv;
    public MutableState<Boolean> foreground;
    public static String commMmkvId;
    public static final GlobalLifecycle INSTANCE;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void enterAppListener() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startAppListener() {
        this.foreground.setValue(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumeAppListener() {
        this.foreground.setValue(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pauseAppListener() {
        this.foreground.setValue(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void exitAppListener() {
        this.foreground.setValue(false);
    }

    /**
     * Returns false while the state holds no value, which is the case until a start or resume
     * event has set it.
     */
    public final Boolean isForeground() {
        Boolean value;
        if (this.foreground.getValue() == null) {
            value = false;
        } else {
            value = this.foreground.getValue();
        }

        return value;
    }

    private GlobalLifecycle() {
        this.foreground = new MutableState<>();
    }

    static {
        INSTANCE = new GlobalLifecycle();
        commMmkvId = "comm_mmkv_id";
        trackMmkv = MMKV.mmkvWithID("track_mmkv_id");
        MMKV.mmkvWithID(commMmkvId);
    }
}
