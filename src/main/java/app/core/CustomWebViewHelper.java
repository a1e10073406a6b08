/*
 * `JsBridge` for a web page hosted in an activity. It logs `uiCloseByType` before delegating to
 * the base class, finishes the hosting activity on `closePage`, and ignores the toggle, text,
 * shown, options, hidden and page-state callbacks. A static map, which keeps insertion order, ties
 * three module names to the constructors of their bridge modules.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class CustomWebViewHelper extends JsBridge {
   public static final LinkedHashMap<String, ModuleFactory> FACTORIES = new LinkedHashMap<>();
   public final ArrayList<JsBridgeBase> history = new ArrayList<>();

   @Override
   public final void uiCloseByType(JSONObject params) {
      ImageCodecUtils.logInfo("CustomWebViewHelper", "uiCloseByType");
      super.uiCloseByType(params);
   }

   @Override
   public final void closePage() {
      Activity activity = this.getActivity();
      // With no attached activity, `closePage` does nothing.
      if (activity != null) {
         activity.finish();
      }

   }

   @Override
   public final void onToggle(boolean enabled) {
   }

   @Override
   public final void onText(String text) {
   }

   @Override
   public final void onShown() {
   }

   @Override
   public final void onOptions(PageOptions options) {
   }

   @Override
   public final void onHidden() {
   }

   @Override
   public final void onPageState(PageState state) {
   }

   static {
      // The keys are the names the modules are looked up by. Putting a key a second time would
      // replace its factory.
      FACTORIES.put("meow", (ModuleFactory) WebLinkHandler::new);
      FACTORIES.put("meow_device", (ModuleFactory) DeviceBridge::new);
      FACTORIES.put("meow_http", (ModuleFactory) HttpRequestBridge::new);
   }
}
