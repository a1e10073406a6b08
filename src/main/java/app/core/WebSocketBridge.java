/*
 * JavaScript bridge handler that manages WebSocket clients for a web view, keyed by a string the
 * caller chooses. handleMessage routes connect, send and disconnect by method name. Connect
 * creates and stores a client, send looks one up and writes text or binary data, and disconnect
 * closes it. Unknown names return false; the three known names return true unless an exception is
 * thrown.
 */
package app.core;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebSocketBridge extends JsBridgeBase {
    /**
     * Open clients by key; a second connect with the same key replaces the stored client without
     * disconnecting the earlier one.
     */
    public HashMap<String, BridgeWebSocketClient> sockets = new HashMap<>();

    @Override
    public final boolean handleMessage(String channelId, String methodName, JSONObject jSONObject) throws Exception {
        char c = 65535;
        // The hash only narrows the candidates and equals confirms the name, so c stays 65535 for
        // any other method name.
        switch (methodName.hashCode()) {
            case 3526536:
                if (methodName.equals("send")) {
                    c = 0;
                    break;
                }
                break;
            case 530405532:
                if (methodName.equals("disconnect")) {
                    c = 1;
                    break;
                }
                break;
            case 951351530:
                if (methodName.equals("connect")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c != 0) {
            if (c != 1) {
                if (c == 2) {
                    String url = jSONObject.optString("url");
                    String key = jSONObject.optString("key");
                    int optInt = jSONObject.optInt("pType");
                    // optInt gives 0 for a missing or non-numeric pType, so such a request creates
                    // no client.
                    if (!Equality.isNullOrEmpty(url) && !Equality.isNullOrEmpty(key) && optInt != 0) {
                        BridgeWebSocketClient newClient = new BridgeWebSocketClient(new URI(url), new WebSocketDraft(), key, optInt);
                        newClient.connect();
                        this.sockets.put(key, newClient);
                    }
                    return true;
                }
                return false;
            }
            BridgeWebSocketClient closingClient = this.sockets.get(jSONObject.optString("key"));
            if (closingClient != null) {
                // The map entry is kept after disconnect.
                closingClient.disconnect();
            }
        } else {
            String key = jSONObject.optString("key");
            String param = jSONObject.optString("param");
            BridgeWebSocketClient client = this.sockets.get(key);
            if (client != null) {
                // Message type 1 sends the transformed bytes as text, and any other type sends
                // them as binary frames.
                if (client.messageType == 1) {
                    // Both getBytes and new String here use the platform default charset.
                    client.sendText(new String(Codec.transform(param.getBytes())));
                } else {
                    byte[] transform = Codec.transform(param.getBytes());
                    try {
                        SocketConnection connection = client.connection;
                        ByteBuffer buffer = ByteBuffer.wrap(transform);
                        if (buffer == null) {
                            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
                        }
                        // The connection's draft builds the frames, with the flag set to true when
                        // this end has the CLIENT role.
                        connection.sendFrames(connection.draft.createFrames(buffer, connection.role == SocketEndpoint.ConnectionRole.CLIENT));
                    } catch (NotYetConnectedException unused) {
                        try {
                            JSONObject failEvent = new JSONObject();
                            failEvent.put("key", client.key);
                            failEvent.put("event", "websocket_sendFail");
                            failEvent.put("erroinfo", "socket not connected!");
                            client.notifyError(failEvent);
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        }
        return true;
    }

    public WebSocketBridge(MKWebView mKWebView) {
        super(mKWebView);
    }
}
