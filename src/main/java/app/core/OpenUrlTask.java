/*
 * Runnable that reads url and title from its JSON params and passes them with the listener to the
 * host's openUrl; optString yields an empty string for absent keys.
 */
package app.core;

import org.json.JSONObject;

public final class OpenUrlTask implements Runnable {
  public final JSONObject params;
  public final ActHolder listener;
  public final WebLinkHandler host;

  public OpenUrlTask(WebLinkHandler host, JSONObject params, ActHolder listener) {
    this.host = host;
    this.params = params;
    this.listener = listener;
  }

  @Override
  public final void run() {
    String url = this.params.optString("url");
    String title = this.params.optString("title");
    host.openUrl(listener, url, title);
  }
}
