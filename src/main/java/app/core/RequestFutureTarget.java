/*
 * Turns an asynchronous Glide load into a blocking Future. The load callbacks record the resource
 * or the failure under this object's monitor and wake any waiters. get blocks in waitForResult
 * until a result, failure or cancellation is recorded, or until a timeout passes. cancel marks the
 * future done and, when interrupting is allowed, clears the Request that was handed in through
 * setRequest. getSize reports Integer.MIN_VALUE for both width and height.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RequestFutureTarget<R> implements ResourceCallback<R>, Target2, Future {
    public static final Sentinel SENTINEL = new Sentinel();

    public final int width;
    public final int height;
    public R result;
    public Request request;
    public GlideException exception;

    public boolean hasException;
    public boolean isCancelled;
    public boolean resultReady;

    public RequestFutureTarget() {
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public synchronized boolean onResourceReady(Object resource) {
        resultReady = true;
        result = (R) resource;
        // notifyAll wakes every thread blocked in waitForResult so each one re-checks the state.
        notifyAll();
        return false;
    }

    @Override
    public synchronized boolean onLoadFailed(GlideException e) {
        hasException = true;
        exception = e;
        notifyAll();
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request toClearRequest;
        // State changes happen under the lock, but the request is cleared after leaving it, so
        // clear never runs while this monitor is held.
        synchronized (this) {
            // Once a result, failure or cancel is recorded, cancel has no effect and returns
            // false.
            if (isDone()) {
                return false;
            }

            isCancelled = true;
            notifyAll();
            toClearRequest = null;
            // Without permission to interrupt, only the flag is set and the request is left
            // running.
            if (mayInterruptIfRunning) {
                toClearRequest = request;
                request = null;
            }
        }
        if (toClearRequest != null) {
            toClearRequest.clear();
        }

        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return isCancelled || resultReady || hasException;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null /* timeoutMillis */);
        } catch (TimeoutException e) {
            // A null timeout means no deadline, so a TimeoutException is rethrown here as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds, e.g. 2 seconds becomes 2000.
        return waitForResult(timeUnit.toMillis(time));
    }

    public synchronized R waitForResult(Long timeoutMillis) throws ExecutionException, InterruptedException, TimeoutException {
        // Waiting is refused off a background thread unless the future is already done; in that
        // case the call returns or throws at once.
        if (!(isDone() || ThreadUtils.isBackgroundThread())) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        if (isCancelled) {
            throw new CancellationException();
        } else if (hasException) {
            throw new ExecutionException(exception);
        } else if (resultReady) {
            return result;
        }

        // Null waits with no limit. A timeout of zero or less skips waiting and goes straight to
        // the checks below, which throw TimeoutException if nothing has arrived.
        if (timeoutMillis == null) {
            wait(0);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = now + timeoutMillis;
            // The remaining time is recomputed after each wake, e.g. a 500 ms timeout woken after
            // 200 ms waits 300 ms more.
            while (!isDone() && now < deadline) {
                wait(deadline - now);
                now = System.currentTimeMillis();
            }
        }
        // Thread.interrupted clears the interrupt flag as it checks it. Here a failure is reported
        // before a cancel, the reverse of the order in the earlier checks.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (hasException) {
            throw new ExecutionException(exception);
        } else if (isCancelled) {
            throw new CancellationException();
        } else if (!resultReady) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public synchronized void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public synchronized void onTargetResourceReady(Object resource) {
        // Do nothing.
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public synchronized void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public synchronized Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    public static final class Sentinel {
    }
}
