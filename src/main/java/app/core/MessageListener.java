/*
 * Callbacks for receiving text messages, typed JSON messages and errors.
 */
package app.core;

import org.json.JSONObject;

public interface MessageListener {
    void onMessage(String message, String rawMessage);
    void onJsonMessage(String type, JSONObject message);

    void onError(String message);
}
