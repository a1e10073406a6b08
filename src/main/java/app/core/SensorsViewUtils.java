/*
 * Static helpers that gather analytics context about a screen or view: the hosting Activity, its
 * title, the fragment a view belongs to, and a view's id name. They read values stored as view
 * tags under the sensors_analytics_tag_* ids first. Where no tag is found, they fall back to the
 * Context chain, the window, the PackageManager or the resources. Each helper catches its own
 * exceptions and returns null, an empty object or what it had found so far instead of throwing.
 * getFragment relies on findActivity, and buildScreenProperties relies on getActivityTitle.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import meow.world.hello.R;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SensorsViewUtils {
    public static final int NONE = 0;

    static {
        new ArrayList<String>() {
            {
                this.add("android##widget");
                this.add("android##support##v7##widget");
                this.add("android##support##design##widget");
                this.add("android##support##text##emoji##widget");
                this.add("androidx##appcompat##widget");
                this.add("androidx##emoji##widget");
                this.add("androidx##cardview##widget");
                this.add("com##google##android##material");
            }
        };
    }

    public SensorsViewUtils() {
    }

    /**
     * Puts the Activity's canonical class name under $screen_name and adds $title only when a
     * non-empty title is found. Any exception, including one from a null activity, yields an empty
     * JSONObject.
     */
    public static JSONObject buildScreenProperties(Activity activity) {
        JSONObject properties = new JSONObject();

        try {
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            String title = getActivityTitle(activity);
            if (!TextUtils.isEmpty(title)) {
                properties.put("$title", title);
            }
            return properties;
        } catch (Exception e) {
            Delays.printStackTrace(e);
            return new JSONObject();
        }
    }

    /**
     * 查找活动
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context, @Nullable View view) {
        Activity activity = null;
        // A null context returns null at once; the view tag is not consulted in that case.
        if (context != null) {
            try {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    // Unwraps nested wrappers through getBaseContext until it reaches an Activity
                    // or a context that is not a wrapper.
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }

                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                }

                // Falls back to the Activity stored on the view under
                // sensors_analytics_tag_view_activity.
                if (activity == null && view != null) {
                    Object tag = view.getTag(R.id.sensors_analytics_tag_view_activity);
                    if (tag != null && tag instanceof Activity) {
                        activity = (Activity) tag;
                    }
                }
            } catch (Exception e) {
                Delays.printStackTrace(e);
            }
        }

        return activity;
    }

    @Nullable
    public static String getActivityTitle(@Nullable Activity activity) {
        if (activity == null) {
            return null;
        } else {
            try {
                String title;
                if (!TextUtils.isEmpty(activity.getTitle())) {
                    title = activity.getTitle().toString();
                } else {
                    title = null;
                }

                // A non-empty toolbar title overrides the window title. Example: window title
                // "Home" and toolbar title "Orders" give "Orders".
                String toolbarTitle = ActivityTitles.getToolbarTitle(activity);
                if (!TextUtils.isEmpty(toolbarTitle)) {
                    title = toolbarTitle;
                }

                // When neither source gave a title, the activity's manifest label is used. A
                // failing getActivityInfo lands in the catch, and the method returns null.
                if (TextUtils.isEmpty(title)) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        PackageItemInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
                        if (!TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                            title = activityInfo.loadLabel(packageManager).toString();
                        }
                    }
                }

                return title;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Nullable
    public static Object getFragment(@Nullable View view, @Nullable Activity activity) {
        if (view == null) {
            return null;
        } else {
            try {
                // Name tags must be Strings; any other type throws ClassCastException, and the
                // outer catch returns null.
                String fragmentName = (String) view.getTag(R.id.sensors_analytics_tag_view_fragment_name);
                String fragmentName2 = (String) view.getTag(R.id.sensors_analytics_tag_view_fragment_name2);
                // The second name tag wins whenever it is non-empty.
                if (!TextUtils.isEmpty(fragmentName2)) {
                    fragmentName = fragmentName2;
                }

                if (TextUtils.isEmpty(fragmentName)) {
                    if (activity == null) {
                        activity = findActivity(view.getContext(), view);
                    }

                    // The parent walk is tried only when the window is active and its decor root
                    // view carries a fragment name tag.
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null && window.isActive()
                                && window.getDecorView().getRootView().getTag(R.id.sensors_analytics_tag_view_fragment_name) != null) {
                            try {
                                fragmentName = null;

                                // walk up the parents until one carries a fragment name
                                for (ViewParent parent = view.getParent(); TextUtils.isEmpty(fragmentName) && parent instanceof View; parent = parent.getParent()) {
                                    fragmentName = (String) ((View) parent).getTag(R.id.sensors_analytics_tag_view_fragment_name);
                                }
                            } catch (Exception e) {
                                // A failure during the walk sets the name to empty, which makes
                                // the method return null.
                                Delays.printStackTrace(e);
                                fragmentName = "";
                            }
                        }
                    }
                }

                Object fragment = null;
                // The cache maps class names to weak references, so an instance that has been
                // collected is rebuilt on the next lookup.
                LruCache<String, WeakReference<Object>> cache = FragmentCache.instances;

                try {
                    if (!TextUtils.isEmpty(fragmentName)) {
                        Reference<Object> reference = cache.get(fragmentName);
                        Object instance;
                        if (reference == null || (instance = reference.get()) == null) {
                            // Requires an accessible no-argument constructor. The result is a
                            // fresh instance created by reflection, not the fragment attached to
                            // the view.
                            instance = Class.forName(fragmentName).newInstance();
                            cache.put(fragmentName, new WeakReference<>(instance));
                        }
                        fragment = instance;
                    }
                } catch (Exception e) {
                    Delays.printStackTrace(e);
                }

                return fragment;
            } catch (Exception e) {
                Delays.printStackTrace(e);
                return null;
            }
        }
    }

    public static String getViewId(@Nullable View view) {
        String viewId = null;

        try {
            // A null view throws here; the exception is logged and the method returns null.
            viewId = (String) view.getTag(R.id.sensors_analytics_tag_view_id);
            if (TextUtils.isEmpty(viewId)) {
                int id = view.getId();
                // only ids with package and type bytes set have a resource entry name
                if (id != -1 && (-16777216 & id) != 0 && (id & 16711680) != 0) {
                    viewId = view.getContext().getResources().getResourceEntryName(view.getId());
                }
            }
        } catch (Exception e) {
            Delays.printStackTrace(e);
        }

        return viewId;
    }
}
