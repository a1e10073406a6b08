/*
 * Shows toasts from any thread, skipping a repeat of the same message within one second. The show
 * and showToast overloads all end in showToast(Context, String), which prefers AppContext.context
 * and, off the main thread, posts the toast through MainThreadPoster. lastToastTime and
 * lastToastMessage are static state shared by all callers and read and written without locking.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    public static long lastToastTime;
    public static String lastToastMessage;

    public static void show(int resId) {
        show(AppContext.context.getString(resId));
    }

    public static void show(String message) {
        showToast(AppContext.context, message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastText(String message) {
        show(message);
    }

    public static void showToast(final Context context, final String message) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = lastToastTime;
        boolean onMainThread = true;
        // The window start only moves once a full second has passed: a toast at 0 ms sets it to 0,
        // a different message at 500 ms is shown but leaves it at 0, and any message at 1200 ms
        // resets it to 1200.
        boolean tooSoon = currentTimeMillis - lastTime < 1000;
        if (!tooSoon) {
            lastToastTime = currentTimeMillis;
        }
        // Skip the same message if it was shown less than a second ago
        if (tooSoon && TextUtils.equals(message, lastToastMessage)) {
            return;
        }
        Context appContext = AppContext.context;
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        if (myLooper != looper) {
            onMainThread = false;
        }
        if (onMainThread) {
            Toast.makeText(appContext, message, 0).show();
            // The message is recorded only once a toast is shown; off the main thread that happens
            // when the posted runnable runs, so a repeat checked before then compares against the
            // older message.
            lastToastMessage = message;
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // AppContext.context is read again when the runnable runs, falling back to the
                // caller's application context if it is null.
                Context current = AppContext.context;
                Toast.makeText(current == null ? context.getApplicationContext() : current, message, 0).show();
                ToastUtils.lastToastMessage = message;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreadPoster.post(runnable);
        }
    }
}
