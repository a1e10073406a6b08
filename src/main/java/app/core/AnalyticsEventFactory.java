/*
 * Builds TrackEvent records for analytics. Every build method creates a fresh TrackEvent, stamps
 * it with a new event id and the user id, fills device, app and channel fields through the static
 * getters, and sets a code, name, type and properties that depend on the method. The getters look
 * up an AnalyticsConfigProvider in ServiceRegistry on each call and mostly turn a missing provider
 * or a failure into "". When anything else throws, a build method logs it and returns null. Static
 * state is shared by all callers: getViewId writes pageTitle and pageSubtitle, getCurrentRefId
 * reads them, and lastEventIdMillis keeps event ids distinct.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class AnalyticsEventFactory {
    /**
     * Written by getViewId: cleared to "" when the view has its own id, otherwise set to the
     * resolved index path. getCurrentRefId reads it. Because it is static, the last view handled
     * affects events built afterwards on any thread.
     */
    public static String pageSubtitle = null;
    /**
     * Holds the resolved path of the last view that getViewId handled through ViewPathCache, or ""
     * when that view had its own id. The initial null counts as empty in getCurrentRefId, which
     * looks for the first '-' here.
     */
    public static String pageTitle = null;

    /**
     * Last millisecond value issued by nextEventIdMillis. It starts at 0 and only grows, so each
     * id carries a larger number than the one before, even when several ids are made in the same
     * millisecond.
     */
    private static final AtomicLong lastEventIdMillis = new AtomicLong();

    /**
     * Returns the provider's user id. It returns "" when no provider is registered, when the
     * provider gives null or empty, or when the lookup throws, so buildEventId can concatenate the
     * result without a null check.
     */
    public static String getUserId() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            String userId = provider != null ? provider.getUserId() : "";
            return TextUtils.isEmpty(userId) ? "" : userId;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Builds a "leave" event with type "AQ". It uses the caller's timestamp instead of
     * currentTimestamp(). On any exception it logs the error and returns null.
     */
    public static TrackEvent buildLeaveEvent(Context context, Long duration, long timestamp) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = "leave";
            builder.eventName = "leave";
            builder.eventType = "AQ";
            builder.timestamp = String.valueOf(timestamp);
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            // Properties are built by string concatenation, not through JSONObject. A duration of
            // 1500 gives {"duration":1500}, and a null duration gives {"duration":null}.
            builder.properties = "{\"duration\":" + duration + "}";
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Same fields as buildLeaveEvent, with code and name "enter", type "AS" and the caller's
     * timestamp. Properties come from the shared page state instead of a duration.
     */
    public static TrackEvent buildEnterEvent(Context context, long timestamp) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = "enter";
            builder.eventName = "enter";
            builder.eventType = "AS";
            builder.timestamp = String.valueOf(timestamp);
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            String refId = getCurrentRefId();
            // When getCurrentRefId yields "", properties is left unassigned on the new TrackEvent.
            if (!TextUtils.isEmpty(refId)) {
                builder.properties = refId;
            }
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Builds an event for a view with the caller's name, code and enum type, stamped with the
     * current time. The view supplies the Context for the app version. A null view returns null
     * before any work. A null eventType throws inside the try, and that also yields null.
     */
    public static TrackEvent buildViewEvent(View view, String eventName, String eventCode, Enum<?> eventType) {
        if (view == null) return null;
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = eventCode;
            builder.eventName = eventName;
            builder.eventType = eventType.toString();
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(view.getContext());
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            // The result depends on pageTitle and pageSubtitle as the most recent getViewId call
            // left them. Calling getViewId for this view first makes them refer to it.
            String refId = getCurrentRefId();
            if (!TextUtils.isEmpty(refId)) {
                builder.properties = refId;
            }
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Like buildEnumEvent, but the properties come from the caller's JSON object. A null data
     * throws at toString, and the method returns null.
     */
    public static TrackEvent buildEventWithData(Context context, String eventName, String eventCode, Enum<?> eventType, JSONObject data) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = eventCode;
            builder.eventName = eventName;
            builder.eventType = eventType.toString();
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            String dataString = data.toString();
            // TextUtils.isEmpty also treats a null string as empty, so properties is assigned only
            // when toString yields text. An empty JSONObject still gives "{}" and is stored.
            if (!TextUtils.isEmpty(dataString)) {
                builder.properties = dataString;
            }

            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Builds an event with type "MC", an empty name and the data's JSON text as properties. The
     * text is assigned without the emptiness check that buildEventWithData uses.
     */
    public static TrackEvent buildMiscEvent(Context context, String eventCode, JSONObject data) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = eventCode;
            builder.eventName = "";
            builder.eventType = "MC";
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            builder.properties = data.toString();
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Same as buildMiscEvent, except that the type is the caller's string, stored as given, null
     * included.
     */
    public static TrackEvent buildTypedEvent(Context context, String eventCode, String eventType, JSONObject data) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = eventCode;
            builder.eventName = "";
            builder.eventType = eventType;
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            builder.properties = data.toString();
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Builds an event from a name, a code and an enum type. The enum's toString becomes eventType;
     * by default that is the constant's name. Properties follow the shared page state, as in
     * buildViewEvent.
     */
    public static TrackEvent buildEnumEvent(Context context, String eventName, String eventCode, Enum<?> eventType) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = eventCode;
            builder.eventName = eventName;
            builder.eventType = eventType.toString();
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            String refId = getCurrentRefId();
            if (!TextUtils.isEmpty(refId)) {
                builder.properties = refId;
            }
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Builds a "PV" event. Both code and name are pageName, and the properties are the data's JSON
     * text.
     */
    public static TrackEvent buildPageViewEvent(Context context, String pageName, JSONObject data) {
        try {
            TrackEvent builder = new TrackEvent();
            builder.eventId = buildEventId();
            builder.userId = getUserId();
            builder.eventCode = pageName;
            builder.eventName = pageName;
            builder.eventType = "PV";
            builder.timestamp = currentTimestamp();
            builder.label = "";
            builder.longitude = getLongitude();
            builder.latitude = getLatitude();
            builder.ip = getIpAddress();
            builder.channel = getChannelName();
            builder.appVersion = getAppVersionName(context);
            builder.appKey = getAppKey();
            builder.sdkVersion = getLibraryVersion();
            builder.platform = "android";
            builder.networkType = getNetworkType();
            builder.brand = getDeviceBrand();
            builder.model = getDeviceModel();
            builder.deviceId = getDeviceId();
            builder.geoState = clearGeoState();
            builder.properties = data.toString();
            builder.deviceState = refreshDeviceState();
            builder.remark = "";
            return builder;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * Current milliseconds, raised past the previous id's value when needed so ids stay distinct,
     * joined to the user id, for example "1700000000000-u42". With no user it ends in "-".
     */
    public static String buildEventId() {
        try {
            return nextEventIdMillis() + "-" + getUserId();
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Compare-and-set loop. Each attempt proposes the larger of the clock reading and last + 1,
     * and retries if another thread changed the counter first. With last = 1000 and now = 1000 the
     * result is 1001; with now = 1005 it is 1005. If the clock falls back to 990, ids keep
     * counting from last + 1.
     */
    private static long nextEventIdMillis() {
        // The clock is read once, before the loop, so every retry compares against the same now.
        long now = System.currentTimeMillis();
        while (true) {
            long last = lastEventIdMillis.get();
            long next = Math.max(now, last + 1);
            if (lastEventIdMillis.compareAndSet(last, next)) return next;
        }
    }

    /**
     * Returns an identifier for the view and, as a side effect, updates pageTitle and pageSubtitle
     * for later getCurrentRefId calls. A view with its own id gives "<activity canonical
     * name>-<id>", for example "app.ui.MainActivity-submit", and clears both fields. Otherwise the
     * resolved path is returned. A null view, or a path that cannot be resolved, gives "" and
     * leaves the fields untouched.
     */
    public static String getViewId(View view) {
        if (view == null) return "";
        try {
            String viewId = SensorsViewUtils.getViewId(view);
            if (!TextUtils.isEmpty(viewId)) {
                pageTitle = "";
                pageSubtitle = "";
                return getActivityName(view) + "-" + viewId;
            } else {
                ViewPathCache cache = ViewPathCache.getInstance();
                ViewPathInfo pathInfo = null;
                // Resolved paths are cached by the view's hash code.
                try {
                    pathInfo = cache.entries.get(view.hashCode());
                    // A null resolution is not stored, so the next call with the same hash code
                    // asks ViewPathResolver again.
                    if (pathInfo == null) {
                        pathInfo = ViewPathResolver.resolve(view);
                        if (pathInfo != null) {
                            cache.entries.put(view.hashCode(), pathInfo);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                // Reached with null when resolution returned nothing or threw. The page fields
                // then still describe the previous view.
                if (pathInfo == null) return "";
                // pageTitle receives the path and pageSubtitle the index path. getCurrentRefId
                // pairs the two by character position.
                pageTitle = pathInfo.path;
                pageSubtitle = pathInfo.indexPath;
                return pathInfo.path;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Returns one character of pageSubtitle, taken at the index of the first '-' in pageTitle.
     * With pageTitle "Home-list" and pageSubtitle "0/3/1/2/0", the index is 4 and the result is
     * "1". The result is "" when either field is null or empty or when pageTitle has no '-'. A
     * pageSubtitle too short for the index throws StringIndexOutOfBoundsException, which is caught
     * and also gives "".
     */
    public static String getCurrentRefId() {
        try {
            if (!TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(pageSubtitle)) {
                if (!pageTitle.contains("-")) {
                    return "";
                }
                int startIndex = pageTitle.indexOf("-");
                return pageSubtitle.substring(startIndex, startIndex + 1);
            }
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Returns the canonical class name of the Activity that SensorsViewUtils finds for the view.
     * It returns "" for a null view, when no Activity is found, or on failure.
     */
    public static String getActivityName(View view) {
        if (view == null) return "";
        try {
            Activity activity = SensorsViewUtils.findActivity(view.getContext(), view);
            if (activity == null) return "";
            return activity.getClass().getCanonicalName();
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Wall-clock milliseconds since the epoch as decimal text, for example "1700000000000". Unlike
     * event ids, two calls in the same millisecond give the same value.
     */
    public static String currentTimestamp() {
        try {
            return String.valueOf(System.currentTimeMillis());
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * The provider's app key, with null folded into "". It is also "" when no provider is
     * registered.
     */
    public static String getAppKey() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            String appKey = provider != null ? provider.getAppKey() : "";
            return TextUtils.isEmpty(appKey) ? "" : appKey;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * The provider's network type, normalized the same way as getAppKey: null, a missing provider
     * or a failure all give "".
     */
    public static String getNetworkType() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            String networkType = provider != null ? provider.getNetworkType() : "";
            return TextUtils.isEmpty(networkType) ? "" : networkType;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Returns the installed package's versionName, read from PackageManager with no flags. Only
     * NameNotFoundException is caught here, so a null context throws to the caller; in the build
     * methods that produces a null event.
     */
    public static String getAppVersionName(Context context) {
        String appVersion = "";
        String versionName;
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            appVersion = provider != null ? provider.getAppVersion() : "";
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            versionName = "";
        }
        // The installed version is reported only when the provider supplies an app version.
        return TextUtils.isEmpty(appVersion) ? "" : versionName;
    }

    /**
     * Trimmed, upper-cased Build.BRAND, so " acme " becomes "ACME". The value is "UNKNOWN" when
     * the field is null.
     */
    public static String getDeviceBrand() {
        try {
            String deviceBrand;
            if (Build.BRAND != null) {
                deviceBrand = Build.BRAND.trim().toUpperCase();
            } else {
                deviceBrand = "UNKNOWN";
            }
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            String providerBrand = provider != null ? provider.getDeviceBrand() : "";
            // The brand is reported only when the provider supplies one.
            return TextUtils.isEmpty(providerBrand) ? "" : deviceBrand;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Trimmed Build.MODEL, or "UNKNOWN" when it is null or empty. The case is kept, unlike the
     * brand. As with the brand, the value is returned only when the provider's model is non-empty;
     * otherwise the result is "".
     */
    public static String getDeviceModel() {
        try {
            String deviceModel = "UNKNOWN";
            if (!TextUtils.isEmpty(Build.MODEL)) {
                deviceModel = Build.MODEL.trim();
            }
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            String deviceName = provider != null ? provider.getDeviceModel() : "";
            return TextUtils.isEmpty(deviceName) ? "" : deviceModel;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * The channel from ChannelConfig, with null mapped to "unknown". The result is "" only when
     * reading the config throws. An empty channel is returned as it is.
     */
    public static String getChannelName() {
        try {
            String channelName = ChannelConfig.getInstance().channel;
            if (channelName == null) channelName = "unknown";
            return channelName;
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * The provider's device id. Unlike getUserId and getAppKey, a null value from the provider is
     * passed through as null, not turned into "".
     */
    public static String getDeviceId() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            return provider != null ? provider.getDeviceId() : "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String getIpAddress() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            if (provider != null) provider.getIp();
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String getLongitude() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            if (provider != null) provider.getLng();
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String getLatitude() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            if (provider != null) provider.getLat();
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * Returns the fixed string "1.0" when EventReporter.getInstance() is non-null. A null instance
     * makes requireNonNull throw NullPointerException, which is caught and gives "".
     */
    public static String getLibraryVersion() {
        try {
            Objects.requireNonNull(EventReporter.getInstance());
            return "1.0";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String clearGeoState() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            if (provider != null) provider.getGeoState();
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String refreshDeviceState() {
        try {
            AnalyticsConfigProvider provider = ServiceRegistry.get(AnalyticsConfigProvider.class);
            if (provider != null) provider.getDeviceState();
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }
}
