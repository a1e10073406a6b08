/*
 * Builds a Request for a URL, passing along its source and a callback.
 */
package app.core;

public interface NetworkRequestFactory {
    Request createRequest(String url,
                          RequestSource source,
                          Callback callback);
}
