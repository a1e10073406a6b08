package app.core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorsKt;
import okhttp3.OkHttpClient;

/**
 * Base of the application class: it publishes the running application to AppContext and holds
 * the process-wide image loader, worker and HTTP client builder.
 */
public abstract class MeowApplication extends Application implements AppCallbacks {
    public static MeowApplication instance;

    /** The image loader; callers know it under three names. */
    public static final ImageLoader imageLoader = ImageLoader.instance;
    public static final ImageLoader apiClient = imageLoader;
    public static final ImageLoader api = imageLoader;

    /** Asked on low memory whether cached engines may be released; none is set by default. */
    public static MemoryTrimHandler memoryTrimHandler;

    /** One background thread for start-up work that must not run in parallel. */
    public static final CoroutineContext singleWorkerRO =
            ExecutorsKt.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "single-worker")));

    /** The builder that every HTTP client of the app starts from; set by the network layer. */
    public static OkHttpClient.Builder okHttpBuilder;

    public static ImageLoader getApiClient() {
        return apiClient;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppContext.instance = this;
        AppContext.context = this;
        AppContext.appContext = this;
        ProcessUtils.appContext = this;
    }

    public interface MemoryTrimHandler {
        boolean trimMemory(int level);
    }
}
