/*
 * Stand-in for Flutter's FlutterEngine (not served; the engine and its renderer are not rebuilt):
 * a DartExecutor for the method channels, the navigation channel and a platform views controller.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final PlatformViewsController platformViewsController;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this(context, null, new PlatformViewsController(), true, false, null);
    }

    /**
     * Only context and platformViewsController are kept; the Dart VM arguments, automatic plugin
     * registration, restoration wait and entrypoint arguments are ignored, whereas Flutter's
     * engine uses them to start Dart and register the generated plugins.
     */
    public FlutterEngine(Context context, String[] dartVmArgs, PlatformViewsController platformViewsController,
            boolean automaticallyRegisterPlugins, boolean waitForRestorationData, List<String> dartEntrypointArgs) {
        this.context = context;
        this.platformViewsController = platformViewsController;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Only sets the flag, while Flutter's destroy also tears down the native engine and detaches
     * its plugins.
     */
    public void destroy() {
        destroyed = true;
    }
}
