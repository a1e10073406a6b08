/*
 * Builds a wrapped ad for a given type. The generator makes the adapter from the type and SDK
 * config, and each ad gets its own new AdapterListener.
 */
package app.core;

import com.google.android.gms.internal.ads.zzffi;

import org.json.JSONObject;

public final class AdCreator implements AdProvider {

  public final AdapterFactory generator;

  public AdCreator(AdapterFactory generator) {
    this.generator = generator;
  }

  @Override
  public final AdapterWrapper createAd(String adType, JSONObject sdkConfig) throws zzffi {
    AdAdapter adapter =
        generator.create(adType, sdkConfig);
    // A fresh listener per call keeps the callbacks of different ads apart. A zzffi thrown by
    // create propagates before any listener is made.
    AdapterListener listener = new AdapterListener();
    AdapterWrapper wrapper = new AdapterWrapper(adapter, listener, adType);
    return wrapper;
  }
}
