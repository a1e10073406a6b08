/*
 * Gathers unrelated helpers: sRGB-aware color blending, pairing two components, quiet closing,
 * logging under a fixed tag and a compare-and-set retry. As an instance it serializes an ad
 * response into nested request and response JSON. For blending, interpolateColor sends each RGB
 * channel through sRgbToLinear, interpolates it, then converts it back with linearToSRgb.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiscUtils implements JsonSerializer {

    public static final ZeroPool defaultFactory = new ZeroPool(0);
    public static final IntPool stateFactory = new IntPool(2);

    public static int interpolateColor(
            float fraction,
            int startColor,
            int endColor) {
        // Equal colors return early and so skip the round trip through linear space and its
        // rounding.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha stays in plain 0..1 form; only the red, green and blue channels pass through the
        // sRGB curve.
        final float startA = (startColor >> 24 & 0xff) / 255f;
        // Convert to linear space & interpolate
        final float startR = sRgbToLinear((startColor >> 16 & 0xff) / 255f);
        final float startG = sRgbToLinear((startColor >> 8 & 0xff) / 255f);
        final float startB = sRgbToLinear((startColor & 0xff) / 255f);
        final float endR = sRgbToLinear((endColor >> 16 & 0xff) / 255f);
        final float endG = sRgbToLinear((endColor >> 8 & 0xff) / 255f);
        final float endB = sRgbToLinear((endColor & 0xff) / 255f);
        final float a = Utils.interpolate((endColor >> 24 & 0xff) / 255f, startA, fraction, startA);
        final float r = Utils.interpolate(endR, startR, fraction, startR);
        final float g = Utils.interpolate(endG, startG, fraction, startG);
        final float b = Utils.interpolate(endB, startB, fraction, startB);
        // Convert back to sRGB in the [0..255] range
        final float red = linearToSRgb(r) * 255.0f;
        final float green = linearToSRgb(g) * 255.0f;
        final float blue = linearToSRgb(b) * 255.0f;
        // Channels are rounded and packed back as ARGB: alpha in bits 24-31, red 16-23, green
        // 8-15, blue 0-7. For example, an interpolated linear value of 0.5 becomes about 0.735 in
        // sRGB, which is 188 (0xBC).
        return Math.round(a * 255.0f) << 24 | Math.round(red) << 16 | Math.round(green) << 8 | Math.round(blue);
    }

    public static float sRgbToLinear(float sColorComponent) {
        // At or below 0.04045 the sRGB curve is a straight line; above it the 2.4 power segment
        // applies, e.g. 0.5 maps to about 0.214.
        if (sColorComponent <= 0.04045f) {
            return sColorComponent / 12.92f;
        } else {
            return (float) Math.pow((sColorComponent + 0.055f) / 1.055f, 2.4f);
        }
    }

    public static float linearToSRgb(float linearColorComponent) {
        // Inverse of sRgbToLinear: linear at or below 0.0031308, otherwise the 1/2.4 power,
        // written as float-widened constants. For example, 0.214 maps back to about 0.5.
        if (linearColorComponent <= 0.0031308f) {
            return linearColorComponent * 12.92f;
        } else {
            return (float) (Math.pow(linearColorComponent, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
        }
    }

    public static Component combine(Component first, Component second) {
        Objects.requireNonNull(first);
        // Only the first component is null-checked; the second goes into the fixed-size list as
        // given.
        List list = Arrays.asList(new Component[]{first, second});
        return new CompositeComponent(list);
    }

    public static void closeQuietly(Closeable closeable1) {
        closeAll(closeable1);
    }

    /**
     * Null entries are skipped. An IOException from one close is swallowed so the rest are still
     * closed in order; runtime exceptions are not caught.
     */
    public static void closeAll(Closeable... closeable1) {
        for (Closeable closeable2 : closeable1) {
            if (closeable2 != null) {
                try {
                    closeable2.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Both log helpers return the Log call's result, the number of bytes written, under the same
     * tag.
     */
    public static int logDebug(String str) {
        return Log.d("greenDAO", str);
    }

    public static int logRollbackError(Throwable throwable) {
        return Log.w("greenDAO", "Could not end transaction (rethrowing initial exception)", throwable);
    }

    @Override
    public JSONObject serialize(Object model) throws JSONException {
        AdResponse2 adResponse = (AdResponse2) model;
        JSONObject json = new JSONObject();

        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();

        // The request URL and POST body are added only when this flag is true. The unboxing cast
        // throws if the flag value is null or not a Boolean.
        boolean isReqUrl = (boolean) zzba.zzc().a(FlagRegistry.REQUEST_DETAILS_FLAG);
        if (isReqUrl) {
            requestJson.put("ad_request_url", adResponse.request.adRequestUrl);
            requestJson.put("ad_request_post_body", adResponse.request.postBody);
        }
        requestJson.put("base_url", adResponse.request.baseUrl);
        requestJson.put("signals", adResponse.signals);
        responseJson.put("body", adResponse.response.body);
        responseJson.put("headers", zzay.zzb().k(adResponse.response.headers));
        responseJson.put("response_code", adResponse.response.responseCode);
        responseJson.put("latency", adResponse.response.latency);

        // The result nests two objects and keeps flags at the top level: {request:{base_url,
        // signals, ...}, response:{body, headers, response_code, latency}, flags}.
        json.put("request", requestJson);
        json.put("response", responseJson);
        json.put("flags", adResponse.request.flags);

        return json;
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater,Object owner, Object expect, Object update) {
        // Retries while the field still holds the expected value.
        while (true) {
            if (updater.compareAndSet(owner, expect, update)) {
                return true;
            }
            // A failed compareAndSet is retried only if a fresh read still shows expect. The check
            // is by reference (==), matching how compareAndSet compares.
            if (updater.get(owner) == expect) {
                continue;
            }
            // This second read can differ from the first; if it shows expect again, the loop tries
            // once more.
            if (updater.get(owner) != expect) {
                return false;
            }
        }
    }
}
