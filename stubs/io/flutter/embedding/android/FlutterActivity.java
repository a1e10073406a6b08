/*
 * Stand-in for Flutter's FlutterActivity (not served; no Dart UI is drawn). On create it takes the
 * engine cached under getCachedEngineId() (getActName() unless overridden) or makes its own, lets
 * the subclass configure it, then dispatches the initial route and reports it ready. An engine of
 * its own is destroyed with the activity. delegate.f tells whether the engine came from the cache.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    protected final Delegate delegate = new Delegate();
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getCachedEngineId();
        flutterEngine = id != null ? FlutterEngineCache.getInstance().get(id) : null;
        delegate.f = flutterEngine != null;
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        setContentView(new FrameLayout(this));
        configureFlutterEngine(flutterEngine);
        dispatchInitialRoute();
        onFlutterReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null && !delegate.f) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getActName() {
        return null;
    }

    public String getCachedEngineId() {
        return getActName();
    }

    public String getInitialRoute() {
        return "/";
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void dispatchInitialRoute() {
        flutterEngine.getNavigationChannel().setInitialRoute(getInitialRoute());
    }

    public void onFlutterReady() {
    }

    public static class Delegate {
        /** True when the engine was taken from the FlutterEngineCache. */
        public boolean f;
    }
}
