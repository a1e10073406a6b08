/*
 * Gives the app's activities shared lifecycle plumbing. onCreate runs registered init hooks,
 * registers the ActivityStack record that the later callbacks look up by identity and update when
 * found, and builds lifecycleSubscription, which addSubscription and addDelayedSubscription need.
 * bindUntilEvent ties any Rx source to the activity's own event stream. A static queue of
 * ActivityRecords lets a new activity keep a weak link to an earlier one of the same class, and
 * that link changes how finish() behaves. Around this sit helpers that keep at most one progress
 * dialog, measure the soft keyboard from layout shrinkage, and set dark status-bar icons through
 * reflected vendor window fields.
 */
package com.dramero.common.android.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.core.ActionCallback;
import app.core.ActionCallback3;
import app.core.ActivityStack;
import app.core.ApiClient;
import app.core.AppLog;
import app.core.CollectionUtils2;
import app.core.ConstantFactory;
import app.core.DialogFadeListener;
import app.core.DimenUtils;
import app.core.EventFilterFunction;
import app.core.EventFunction;
import app.core.FocusDebug;
import app.core.FunctionDispatcher;
import app.core.LifecycleBoundSource;
import app.core.NavHelper;
import app.core.ObservableValue;
import app.core.Releasable;
import app.core.ResultCallback4;
import app.core.RunnableExecutor;
import app.core.RxUtils;
import app.core.SubscriptionType;
import app.core.ValueFactory;
import app.core.ViewHelper;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Base activity that publishes its lifecycle to lifecycleEvents and mirrors each state into
 * ActivityStack, grouped by task. It also collects Releasables through call() and releases them
 * in onDestroy.
 */
public abstract class Act extends AppCompatActivity implements ActionCallback3 {
    /**
     * Each callback from onCreate to onDestroy emits here, and onDestroy calls complete() right
     * after DESTROY, so DESTROY is the last event.
     */
    public final ApiClient<ActivityEvent> lifecycleEvents = ApiClient.create();
    /**
     * Filled by call() with non-null Releasables. onDestroy releases them in insertion order and
     * then clears the list.
     */
    public ArrayList disposables = new ArrayList<>();
    /**
     * The one dialog shown through showProgressDialog. While it is non-null, new requests return
     * it instead of building another, and dismissProgressDialog resets it to null.
     */
    public AppDialog progressDialog;
    /**
     * Stays null until the end of onCreate, and is never set if the activity is already finishing
     * there. addSubscription and addDelayedSubscription therefore need a completed, non-finishing
     * onCreate.
     */
    public Subscriber lifecycleSubscription;
    /**
     * Starts at 220dp converted by DimenUtils.dpToPx. addStatusBarPadding overwrites it with each
     * keyboard height it measures.
     */
    public ObservableValue keyboardHeight = new ObservableValue("keyboard_height", DimenUtils.dpToPx(220F));

    /**
     * Subclass hook that receives the saved state. The default does nothing.
     */
    public void onInitView(Bundle savedInstanceState) {
    }

    public Act self() {
        return this;
    }

    /**
     * Looks up a vendor LayoutParams class and its dark-mode flag by reflection, then passes that
     * flag as both value and mask to the window's setExtraFlags. Returns true only when every
     * lookup and the call succeed; a null window or a missing class, field or method gives false.
     */
    public static boolean setMiuiStatusBarDark(Window window) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so reflection ignores the Class object passed as the
                // receiver.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                result = true;
            } catch (ClassNotFoundException ignored) {
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (NoSuchMethodException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }

        return result;
    }

    /**
     * Reads a static flag bit and an instance flags field declared on WindowManager.LayoutParams
     * and ORs the bit into the window's current attributes. Returns false for a null window or
     * when either field is missing or inaccessible.
     */
    public static boolean setMeizuStatusBarDark(Window window) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams e = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                // getDeclaredField also returns non-public fields, and reading or writing those
                // without setAccessible would throw IllegalAccessException.
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt((Object) null);
                int value = meizuFlags.getInt(e);
                value |= bit;
                meizuFlags.setInt(e, value);
                // Changes to the attributes object take effect only once it is passed back to the
                // window.
                window.setAttributes(e);
                result = true;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }

        return result;
    }

    /**
     * Replaces the whole system UI visibility value with 1 or 0, so any other visibility flags set
     * earlier are cleared.
     */
    public final void setLightStatusBar(boolean darkTheme) {
        this.getWindow().getDecorView().setSystemUiVisibility(darkTheme ? 1 : 0);
    }

    /**
     * Hands the source factory, without calling it, to a LifecycleBoundSource along with this
     * activity's events. The events are first filtered by FunctionDispatcher.actCheck and mapped
     * by EventFunction, with an extra EventFilterFunction mapping when containEvent is false.
     */
    public final <T> Observable<T> bindUntilEvent(ValueFactory<Observable<T>> source, boolean containEvent) {
        Observable lifecycleObservable = ((Observable) this.lifecycleEvents).filter(FunctionDispatcher.actCheck).map(EventFunction.instance);
        if (!containEvent) {
            lifecycleObservable = lifecycleObservable.map(EventFilterFunction.instance);
        }

        return Observable.create(new LifecycleBoundSource(source, lifecycleObservable));
    }

    /**
     * Wraps an already built Observable in a ConstantFactory so it can go through bindUntilEvent
     * with containEvent true.
     */
    public final <T> Observable<T> bindLifecycle(Observable<T> source) {
        return this.bindUntilEvent(new ConstantFactory(source), true);
    }

    public final InputMethodManager getInputMethodManager() {
        // Looked up by the service's string name on every call.
        return (InputMethodManager) this.getSystemService("input_method");
    }

    /**
     * Hides the keyboard using the focused view's window token, or the decor view's token when
     * nothing has focus. Any exception is caught instead of reaching the caller.
     */
    public final void hideKeyboard() {
        try {
            this.getWindow().setSoftInputMode(2);
            if (this.getWindow().getCurrentFocus() != null) {
                this.getInputMethodManager().hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
            } else {
                this.getInputMethodManager().hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Objects.requireNonNull(AppLog.instance);
        }

    }

    /**
     * Schedules the callback through RxUtils.scheduleNow and adds it to lifecycleSubscription, so
     * onDestroy's unsubscribe cancels it too. The returned subscription allows cancelling it
     * earlier.
     */
    public final Subscription addSubscription(ActionCallback callback) {
        Subscription s = RxUtils.scheduleNow(callback);
        this.lifecycleSubscription.add(s);
        return s;
    }

    /**
     * Same as addSubscription, but the callback runs after delay, in whatever time unit
     * RxUtils.scheduleDelayed uses.
     */
    public final Subscription addDelayedSubscription(ActionCallback callback, long delay) {
        Subscription s = RxUtils.scheduleDelayed(callback, delay);
        this.lifecycleSubscription.add(s);
        return s;
    }

    /**
     * Resolves the string resource, then delegates to the private overload.
     */
    public final Dialog showProgressDialog(int strResId, boolean animate) {
        String text = this.getString(strResId);
        return this.showProgressDialog(text, animate);
    }

    /**
     * Shows the dialog without the fade-in.
     */
    public final Dialog showProgressDialogDefault(int strResId) {
        return this.showProgressDialog(strResId, false);
    }

    public final void setStatusBarColor2(int color) {
        this.getWindow().setStatusBarColor(color);
    }

    /**
     * Returns the current progressDialog unchanged, possibly null, when the activity is finishing
     * or destroyed. A dialog that already exists is reused as is, so the new text is not applied
     * to it. Otherwise it inflates the layout, sets the message when a message TextView exists,
     * and shows a new dialog.
     */
    private Dialog showProgressDialog(String text, boolean animate) {
        if (!this.isActive()) {
            return this.progressDialog;
        } else if (this.progressDialog != null) {
            return this.progressDialog;
        } else {
            View dialog = LayoutInflater.from(this).inflate(meow.world.hello.R.layout.progress_dialog, (ViewGroup) null);
            TextView messageView = (TextView) dialog.findViewById(com.appsflyer.R.id.message);
            if (messageView != null) {
                messageView.setText(text);
            }

            // With cancelable false and outside touches disabled, neither back nor a tap outside
            // closes it; only dismissProgressDialog does.
            AppDialog.Builder builder = new AppDialog.Builder(this);
            builder.contentView = dialog;
            builder.cancelable = false;
            final AppDialog pd = new AppDialog(builder);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            // Stored right after show(), so any later call returns this dialog.
            this.progressDialog = pd;
            Window window = pd.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawableResource(meow.world.hello.R.color.transparent);
            }

            // For the fade, the window starts at alpha 0 with no dim, and the original dim amount
            // goes to DialogFadeListener with the params so both can follow the animator's 0-to-1
            // value. The fade starts after a 400 ms delay and runs a 150 ms decelerating curve.
            if (animate) {
                int duration = 150;
                ValueAnimator alpha = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                final android.view.WindowManager.LayoutParams lp = pd.getWindow().getAttributes();
                lp.alpha = 0.0F;
                final float dim = lp.dimAmount;
                lp.dimAmount = 0.0F;
                pd.getWindow().setAttributes(lp);
                alpha.addUpdateListener(new DialogFadeListener(this, pd, dim, lp));
                alpha.setStartDelay((long) 400);
                alpha.setDuration((long) duration);
                alpha.setInterpolator(new DecelerateInterpolator(1.5F));
                alpha.start();
            }

            return pd;
        }
    }

    /** The progress dialog, under the name the screens' handlers call. */
    public final Dialog showLoading(int strResId, boolean animate) {
        return showProgressDialog(strResId, animate);
    }

    public final Dialog showLoading(int strResId) {
        return showProgressDialogDefault(strResId);
    }

    /**
     * Dismiss failures are swallowed, and the field is cleared afterwards even when dismiss
     * throws, so the next request builds a fresh dialog.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                Objects.requireNonNull(AppLog.instance);
            }

            this.progressDialog = null;
        }

    }

    /**
     * Inserts statusView as the decor view's first child, with top padding equal to the status bar
     * height plus 56dp when an action bar exists, then watches monitorView's layout. While the
     * keyboard is hidden, statusView is resized to cover monitorView; when it shows, its size goes
     * to keyboardHeight and the callback. Returns monitorView unchanged.
     */
    public final View addStatusBarPadding(View statusView, View monitorView, final ResultCallback4<Boolean, Integer> callback) {
        final ViewGroup root = (ViewGroup) this.getWindow().getDecorView();
        final int h = this.getSupportActionBar() != null ? DimenUtils.dpToPx(56F) : 0;
        statusView.setPaddingRelative(0, h + ViewHelper.getStatusBarHeight(), 0, 0);
        root.addView(statusView, 0);
        monitorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // All three start at zero or false. On the first layout, offset is 0 minus the height,
            // for example -1800, so that pass always counts as hidden and records the height.
            private int lastHeight;
            private int lastOffset;
            private boolean lastVisible;

            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                // Measured against the last height seen while hidden. For example, lastHeight 1800
                // and a new height 1000 give offset 800, which counts as shown when 800 exceeds
                // dpToPx(100F).
                int offset = this.lastHeight - height;
                // the keyboard counts as shown once the view shrinks by more than 100dp
                boolean visible = offset > DimenUtils.dpToPx(100F);
                // The baseline follows every non-keyboard layout, so a later shrink is measured
                // from the most recent full height.
                if (!visible) {
                    this.lastHeight = height;
                    int placeholderHeight = 0;

                    // Sums getTop() of v and each ancestor below the decor view, giving v's
                    // vertical offset inside it. The walk also stops at the first parent that is
                    // not a View.
                    for (Object parent = v; parent instanceof View && parent != Act.this.getWindow().getDecorView(); parent = ((View) parent).getParent()) {
                        placeholderHeight += ((View) parent).getTop();
                    }

                    // statusView is touched only when its size or padding no longer matches. For
                    // example, offset 150 with lastHeight 1800 gives height 1950 and top padding
                    // 150. Skipping unchanged cases avoids repeated layout requests.
                    if (statusView.getMeasuredHeight() - placeholderHeight != this.lastHeight || placeholderHeight != statusView.getPaddingTop()) {
                        statusView.getLayoutParams().height = this.lastHeight + placeholderHeight;
                        statusView.setPaddingRelative(0, placeholderHeight, 0, 0);
                        statusView.requestLayout();
                    }
                }

                // The callback runs only when visibility or offset changes. When the keyboard
                // hides, lastOffset keeps the last shown height, so the callback receives false
                // with that earlier offset.
                if (visible != this.lastVisible || offset != this.lastOffset) {
                    this.lastVisible = visible;
                    if (visible) {
                        this.lastOffset = offset;
                        Act.this.keyboardHeight.set(offset);
                    }

                    if (callback != null) {
                        callback.call(this.lastVisible, this.lastOffset);
                    }
                }

            }
        });
        return monitorView;
    }

    /**
     * False once the activity is finishing, including this class's own finishing flag, or
     * destroyed.
     */
    public final boolean isActive() {
        return this.self() != null && !this.self().isFinishing() && !this.self().isDestroyed();
    }

    /**
     * Also reports true once finish() has set the finishing flag on an activity that holds a
     * restoredRecord.
     */
    @Override
    public final boolean isFinishing() {
        return super.isFinishing() || finishing;
    }

    /**
     * Finishes an activity that holds a restoredRecord.
     */
    public final void finishPending() {
        Act activity = (Act) restoredRecord.activityRef.get();
        if (activity != null) {
            Objects.requireNonNull(restoredRecord);
            throw null;
        } else {
            // With the earlier activity no longer reachable, the record is dropped and the
            // activity finishes the ordinary way.
            restoredRecord = null;
            this.finishInternal();
        }

    }


    /**
     * Runs the platform finish, then notifies ActivityStack only when this activity still has a
     * record there.
     */
    public final void finishInternal() {
        super.finish();
        ActivityStack activityTracker = ActivityStack.instance;
        if (activityTracker.find(this) != null) {
            activityTracker.notifyChanged();
        }

    }

    /**
     * Shared by all instances. Each onCreate takes the head entry off whether or not it matches,
     * so an entry naming another class is discarded.
     */
    public static LinkedList<ActivityRecord> pendingRecords = new LinkedList<>();
    /**
     * Set in onCreate when the polled record names this activity's class and its activity is still
     * reachable.
     */
    public ActivityRecord restoredRecord = null;
    public Animator animator = null;
    /**
     * Set by the first finish() call on an activity with a restoredRecord; later calls then do
     * nothing.
     */
    public boolean finishing = false;

    /**
     * Without a restoredRecord the activity finishes directly.
     */
    @Override
    public void finish() {
        if (this.restoredRecord != null) {
            if (!this.finishing) {
                this.finishing = true;
                if (this.animator != null) {
                    Objects.requireNonNull(this.restoredRecord);
                    throw null;
                }

                this.finishPending();
            }

        } else {
            this.finishInternal();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this.restoredRecord != null) {
            Act activity = (Act) this.restoredRecord.activityRef.get();
            if (activity != null) {
                Objects.requireNonNull(this.restoredRecord);
                throw null;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built here with argument 2 when no other code has created it yet, because its registry
        // is read next.
        if (RunnableExecutor.instance == null) {
            RunnableExecutor.instance = new RunnableExecutor(2);
        }

        // Every ActionCallback3 registered under onInitSubscription receives this activity before
        // super.onCreate runs.
        List list = (List) ((HashMap) RunnableExecutor.instance.delegate).get(SubscriptionType.onInitSubscription);
        if (!CollectionUtils2.isEmpty(list)) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ActionCallback3 callback = (ActionCallback3) iterator.next();
                callback.call(this);
            }
        }

        super.onCreate(savedInstanceState);
        // When FocusDebug is enabled, a global focus listener is attached to the root view's tree
        // observer.
        if (FocusDebug.enabled) {
            this.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusDebug.Listener());
        }

        Act activity = null;
        ActivityRecord record = pendingRecords.poll();
        // The class name must equal this component's class exactly. The new record copies the name
        // and holds a fresh weak reference, so the earlier activity can still be collected.
        if (record != null && record.className.equals(this.getComponentName().getClassName())) {
            activity = record.activityRef.get();
            if (activity != null) {
                this.restoredRecord = new ActivityRecord(new WeakReference<>(activity), record.className);
            }
        }

        // Runs before the finishing check. A subclass that finishes here skips the CREATE events,
        // the ActivityStack record and the creation of lifecycleSubscription.
        this.onInitView(savedInstanceState);
        if (!this.isFinishing()) {
            this.getLayoutInflater();
            ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
            // Subscribers receive the Created event with the saved state first, then the plain
            // CREATE event.
            this.lifecycleEvents.emit(new ActivityEvent.Created(savedInstanceState));
            this.lifecycleEvents.emit(ActivityEvent.CREATE);
            ActivityStack activityTracker = ActivityStack.instance;
            activityTracker.getClass();
            // Records are grouped by task id. A task's list is created on first use and appended
            // to, so it keeps creation order.
            int taskId = this.getTaskId();
            List activityList = (List) activityTracker.tasks.get(taskId);
            if (activityList == null) {
                activityList = new ArrayList();
                activityTracker.tasks.put(taskId, (List) activityList);
            }

            ActivityStack.Record ar = new ActivityStack.Record();
            // The tracker holds only a weak reference; onDestroy removes the record by comparing
            // that reference with this instance.
            ar.activity = new WeakReference(this);
            ar.state = ActivityEvent.CREATE;
            ((List) activityList).add(ar);
            activityTracker.notifyChanged();
            // Created last, after all CREATE events and registration.
            this.lifecycleSubscription = RxUtils.createEmptyObserver();
        }
    }

    /**
     * Emits START after the platform callback, and updates the record only when ActivityStack
     * still finds it.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleEvents.emit(ActivityEvent.START);
        ActivityStack activityTracker = ActivityStack.instance;
        ActivityStack.Record record = activityTracker.find(this);
        if (record != null) {
            record.state = ActivityEvent.START;
            activityTracker.notifyChanged();
        }

    }

    @Override
    public void onResume() {
        if (this.restoredRecord != null) {
            Act activity = (Act) this.restoredRecord.activityRef.get();
            if (activity != null) {
                Objects.requireNonNull(this.restoredRecord);
                throw null;
            }
        }

        super.onResume();
        ActivityEvent event = ActivityEvent.RESUME;
        this.lifecycleEvents.emit(event);
        ActivityStack activityTracker = ActivityStack.instance;
        ActivityStack.Record record = activityTracker.find(this);
        if (record != null) {
            record.state = event;
            activityTracker.notifyChanged();
        }

        // A resume cancels the delayed notification left by the last onStop, because this callback
        // has already notified the tracker.
        Subscription s = activityTracker.pendingUpdate;
        if (s != null) {
            s.unsubscribe();
            activityTracker.pendingUpdate = null;
        }

    }

    /**
     * Unlike start and resume, the event is emitted and the record updated before the platform
     * callback.
     */
    @Override
    public void onPause() {
        ActivityEvent event = ActivityEvent.PAUSE;
        this.lifecycleEvents.emit(event);
        ActivityStack activityTracker = ActivityStack.instance;
        ActivityStack.Record record = activityTracker.find(this);
        if (record != null) {
            record.state = event;
            // Uptime milliseconds, which pause during deep sleep, mark when the activity left the
            // foreground.
            record.time = SystemClock.uptimeMillis();
            activityTracker.notifyChanged();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        ActivityEvent event = ActivityEvent.STOP;
        this.lifecycleEvents.emit(event);
        ActivityStack activityTracker = ActivityStack.instance;
        ActivityStack.Record record = activityTracker.find(this);
        if (record != null) {
            record.state = event;
            // No notifyChanged here; the delayed task below reports the change.
            record.time = SystemClock.uptimeMillis();
        }

        // Any earlier pending task is cancelled first, so two quick stops lead to a single
        // notification scheduled from the second one.
        Subscription s = activityTracker.pendingUpdate;
        if (s != null) {
            s.unsubscribe();
        }

        // notify the tracker shortly after the stop, unless another activity resumes first
        activityTracker.pendingUpdate = RxUtils.scheduleDelayed(() -> activityTracker.notifyChanged(), 1010L);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early for a finishing activity. Unsubscribing cancels every
        // task added through addSubscription and addDelayedSubscription.
        if (lifecycleSubscription != null) {
            lifecycleSubscription.unsubscribe();
        }
        // Completing right after DESTROY means no later event reaches subscribers.
        this.lifecycleEvents.emit(ActivityEvent.DESTROY);
        this.lifecycleEvents.complete();
        ActivityStack activityTracker = ActivityStack.instance;
        // Searches only this task's list and removes the first record whose weak reference points
        // to this instance. notifyChanged runs only when a record was found.
        List records = (List) activityTracker.tasks.get(this.getTaskId());
        if (records != null) {
            Iterator iterator = records.iterator();

            while (iterator.hasNext()) {
                ActivityStack.Record record = (ActivityStack.Record) iterator.next();
                if (record.activity.get() == this) {
                    iterator.remove();
                    activityTracker.notifyChanged();
                    break;
                }
            }
        }

        // Releasables are released in the order call() added them, and the list is emptied before
        // the platform's onDestroy.
        Iterator disposableIterator = this.disposables.iterator();

        while (disposableIterator.hasNext()) {
            Releasable disposable = (Releasable) disposableIterator.next();
            disposable.release();
        }

        this.disposables.clear();
        super.onDestroy();
    }

    /**
     * Keeps a non-null Releasable for onDestroy and ignores null. An argument of any other type
     * fails the cast with ClassCastException.
     */
    @Override
    public final void call(Object obj) {
        Releasable d = (Releasable) obj;
        if (d != null) {
            this.disposables.add(d);
        }

    }

    /**
     * The home button navigates up to NavHelper's parent intent when there is one and otherwise
     * acts like back. Both cases consume the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavHelper.getParentActivityIntent(this);
            if (upIntent != null) {
                this.navigateUpTo(upIntent);
            } else {
                this.onBackPressed();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pairs a weak reference to an activity with the class name that a newly created activity must
     * match to adopt it from pendingRecords.
     */
    public static final class ActivityRecord {
        public final WeakReference<Act> activityRef;
        public final String className;

        public ActivityRecord(WeakReference<Act> activityRef, String className) {
            this.activityRef = activityRef;
            this.className = className;
        }
    }
}
