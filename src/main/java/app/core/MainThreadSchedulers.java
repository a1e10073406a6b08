/*
 * Exposes one shared scheduler bound to the Android main looper; it is created as a side effect of
 * this class being loaded.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadSchedulers
{
    public static final MainThreadScheduler mainScheduler;

    static
    {
        MainThreadScheduler mainthreadscheduler;
        // A null or failing holder value is rethrown through ExceptionHelper.wrapOrThrow, so class
        // loading fails instead of leaving mainScheduler null.
        try
        {
            mainthreadscheduler = MainThreadHolder.INSTANCE;
            if (mainthreadscheduler == null)
            {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        catch (Throwable throwable)
        {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        mainScheduler = mainthreadscheduler;
    }

    public static final class MainThreadHolder
    {

        /**
         * Uses a Handler on Looper.getMainLooper(), so work posted through it runs on the main
         * thread.
         */
        public static final MainThreadScheduler INSTANCE = new MainThreadScheduler(new Handler(Looper.getMainLooper()));

    }

}
