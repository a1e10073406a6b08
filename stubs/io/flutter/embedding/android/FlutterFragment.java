/*
 * Stand-in for Flutter's FlutterFragment (not served; no Dart UI is drawn). When attached it takes
 * the engine cached under getCachedEngineId() or makes its own, lets the subclass configure it and
 * sets the initial route. An engine of its own is destroyed on detach.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;
    private boolean cachedEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String id = getCachedEngineId();
        flutterEngine = id != null ? FlutterEngineCache.getInstance().get(id) : null;
        cachedEngine = flutterEngine != null;
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
        }
        configureFlutterEngine(flutterEngine);
        flutterEngine.getNavigationChannel().setInitialRoute(getInitialRoute());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (flutterEngine != null && !cachedEngine) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getCachedEngineId() {
        return null;
    }

    public String getInitialRoute() {
        return "/";
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
