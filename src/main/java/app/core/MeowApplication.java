package app.core;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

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

    /** The live chat's state and the current match request. */
    public final ChatStore chatStore = new ChatStore();
    public final MatchController matchController = new MatchController();

    public static ImageLoader getApiClient() {
        return apiClient;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppContext.instance = this;
        AppContext.context = this;
        AppContext.appContext = this;
        ProcessUtils.appContext = this;
        AppContext.mcc = base.getResources().getConfiguration().mcc;
        okHttpBuilder = HttpClientConfigurer.INSTANCE.newBuilder();
    }

    public interface MemoryTrimHandler {
        boolean trimMemory(int level);
    }
}
