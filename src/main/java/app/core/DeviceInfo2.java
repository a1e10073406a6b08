/*
 * Builds a JSON string that describes the device and app for the given activity holder. It covers
 * OS version, brand, model, display density, screen and window sizes, device ID, language and
 * token, and every number is stored as a string. The method is synchronized on the class, so
 * concurrent callers build their strings one at a time. Any exception while building is passed to
 * ErrorReporter and gives an empty string.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dramero.common.android.app.Act;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfo2 {
    public static synchronized String buildDeviceInfoJson(ActHolder activity, int windowWidth, int windowHeight) {
        JSONObject obj;
        String osVersion = android.os.Build.VERSION.RELEASE;
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        LazySingleton helper = AppHelper.getInstance();
        Act act = (Act) activity.activity;
        boolean isLegacy = ViewHelper.isLegacyDevice;
        DisplayMetrics metrics = new DisplayMetrics();
        float scaledDensity = 0.0f;
        // An Activity reports the real metrics of its default display, which include system
        // decoration areas. In any other case the resources' display metrics are used.
        if (act instanceof Activity) {
            act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            scaledDensity = (float) metrics.scaledDensity;
        } else {
            scaledDensity = act.getResources().getDisplayMetrics().scaledDensity;
        }
        // scaledDensity includes the user's font scale, so a density of 2.5 with a font scale of
        // 1.1 gives "2.75".
        String pixelRatio = String.valueOf(scaledDensity);
        String screenWidth = String.valueOf(ViewHelper.getScreenWidth());
        String screenHeight = String.valueOf(ViewHelper.getScreenHeight());
        String windowWidthStr = String.valueOf(windowWidth);
        String windowHeightStr = String.valueOf(windowHeight);
        String deviceId = DeviceUtils.getDeviceID();
        String language = Locale.getDefault().getLanguage();
        String token = (String) activity.token;
        try {
            obj = new JSONObject();
            obj.put("", "Android");
            obj.put("osVersion", osVersion);
            obj.put("brand", brand);
            obj.put("model", model);
            obj.put("imei", "");
            obj.put("pixelRatio", pixelRatio);
            obj.put("screenWidth", screenWidth);
            obj.put("screenHeight", screenHeight);
            obj.put("windowWidth", windowWidthStr);
            obj.put("windowHeight", windowHeightStr);
            obj.put("appVersion", "1.4.2");
            obj.put("sdkVersion", "1.0.0");
            obj.put("deviceId", deviceId);
            obj.put("language", language);
            // JSONObject.put with a null value removes the key, so a null token leaves the token
            // entry out.
            obj.put("token", token);
            return obj.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
            return "";
        }
    }
}
