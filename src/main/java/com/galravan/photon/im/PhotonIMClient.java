package com.galravan.photon.im;

import android.text.TextUtils;
import android.util.Base64;

import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.util.ImLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The IM long connection: one TCP connection to the IM server carrying one JSON object per line
 * (UTF-8; the lines are listed in stubs/server/ImServer.java). After login the client
 * authenticates with the user id and the token that the app server issued, then receives the
 * server's messages (each acknowledged, duplicates dropped) and sends its own. It connects to the
 * listener's custom host ("host:port") when one is set, else to the default domain's, and
 * connects again after a drop until logout, a kick or a refused auth.
 */
public class PhotonIMClient {
    public static final int STATE_AUTH_SUCCESS = 1;
    public static final int STATE_AUTH_FAILED = 2;
    public static final int STATE_KICK = 3;
    private static final int REQUEST_SEND = 1;
    private static final long RECONNECT_DELAY = 5000L;

    public interface PhotonIMStateListener {
        void onStateChange(int state, int code, String extra);
    }

    public interface PhotonIMMessageReceiver {
        void onReceiveMessage(PhotonIMMessage message);
    }

    public interface PhotonIMSendCallback {
        /** code 0: the server took the message; otherwise msg says why it failed. */
        void onSent(int code, String msg);
    }

    public interface PhotonIMCommonListener {
        DefaultDomain getDefaultDomain();

        String onConnectHost();

        String onAppVersion();

        String onHttpReqHost();
    }

    private static final PhotonIMClient instance = new PhotonIMClient();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(job -> {
        Thread t = new Thread(job, "photon-im-timer");
        t.setDaemon(true);
        return t;
    });
    private volatile PhotonIMStateListener stateListener;
    private volatile PhotonIMMessageReceiver receiver;
    private volatile Thread worker;
    private volatile Socket socket;
    private volatile Writer writer;
    private volatile boolean authed;

    public static PhotonIMClient getInstance() {
        return instance;
    }

    public void setPhotonIMStateListener(PhotonIMStateListener listener) {
        stateListener = listener;
    }

    public void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        this.receiver = receiver;
    }

    public void setCommonListener(PhotonIMCommonListener listener) {
        ImSessionStore.setListener(listener);
    }

    /** Ends any running session and starts one for userId on its own thread. */
    public synchronized void login(String userId, String token) {
        logout();
        ImSessionStore.setSessionConfig(userId, token, 1);
        Thread t = new Thread(this::run, "photon-im");
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    public synchronized void logout() {
        Thread t = worker;
        worker = null;
        closeSocket();
        if (t != null) {
            t.interrupt();
        }
        for (String id : ImSessionStore.copyPending().keySet()) {
            answer(id, -1, "logout");
        }
        ImSessionStore.clearPending();
        ImSessionStore.setSessionConfig("", "", 0);
    }

    /**
     * Sends a custom message on the channel (chatType 3). persist asks the server to store it,
     * offlinePush to deliver it later to a receiver that is not connected. callback hears the
     * server's answer, or a failure when the client is not signed in or no answer comes within
     * timeout ms.
     */
    public void sendChannelMessage(String from, String to, boolean persist, boolean offlinePush, long timeout,
                                   PhotonIMCustomBody body, PhotonIMSendCallback callback) {
        String id = UUID.randomUUID().toString();
        ImSessionStore.addPending(id, new PendingRequest(REQUEST_SEND, id, id, callback));
        boolean sent = false;
        try {
            JSONObject json = new JSONObject().put("op", "send").put("id", id).put("from", from).put("to", to)
                    .put("chatType", 3).put("messageType", 0).put("arg1", body.arg1)
                    .put("data", Base64.encodeToString(body.data, 0, body.size, Base64.NO_WRAP))
                    .put("persist", persist).put("offlinePush", offlinePush);
            sent = authed && write(json);
        } catch (JSONException e) {
            ImLogger.error("PIM", e);
        }
        if (sent) {
            timer.schedule(() -> answer(id, -1, "timeout"), timeout, TimeUnit.MILLISECONDS);
        } else {
            answer(id, -1, "not connected");
        }
    }

    private void run() {
        Thread self = Thread.currentThread();
        while (worker == self && connectAndRead(self)) {
            try {
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Returns whether to connect again. */
    private boolean connectAndRead(Thread self) {
        String host = ImSessionStore.getConnectHost();
        if (TextUtils.isEmpty(host)) {
            host = HostConfig.getInstance().connectHost;
        }
        int colon = host.lastIndexOf(':');
        try (Socket s = new Socket()) {
            socket = s;
            s.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), 10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            if (worker != self) {
                return false;
            }
            write(new JSONObject().put("op", "auth").put("userId", ImSessionStore.getUserId())
                    .put("token", ImSessionStore.getToken()).put("appVersion", ImSessionStore.getAppVersion()));
            String line;
            while ((line = in.readLine()) != null) {
                if (!handle(new JSONObject(line))) {
                    return false;
                }
            }
        } catch (IOException | JSONException | RuntimeException e) {
            ImLogger.info("PIM", "connection to " + host + " ended: " + e);
        } finally {
            synchronized (this) {
                if (worker == self || worker == null) {
                    authed = false;
                    writer = null;
                    socket = null;
                }
            }
        }
        return worker == self;
    }

    /** Returns false when the server ended the session (refused auth, kick). */
    private boolean handle(JSONObject json) throws JSONException {
        switch (json.optString("op")) {
            case "auth":
                int code = json.optInt("code");
                if (code == 200) {
                    authed = true;
                    notifyState(STATE_AUTH_SUCCESS, code, "");
                    return true;
                }
                notifyState(STATE_AUTH_FAILED, code, json.optString("msg"));
                return false;
            case "kick":
                notifyState(STATE_KICK, json.optInt("code"), json.optString("msg"));
                return false;
            case "ack":
                answer(json.optString("id"), json.optInt("code"), json.optString("msg"));
                return true;
            case "msg":
                receive(json);
                return true;
            default:
                return true;
        }
    }

    private void receive(JSONObject json) throws JSONException {
        String id = json.optString("id");
        write(new JSONObject().put("op", "ack").put("id", id));
        // The server sends again what was not acknowledged before a drop, so a message may come twice.
        if (ImSessionStore.isDuplicateMessage(id)) {
            return;
        }
        PhotonIMMessage message = new PhotonIMMessage();
        message.id = id;
        message.from = json.optString("from");
        message.to = json.optString("to");
        message.chatType = json.optInt("chatType");
        message.messageType = json.optInt("messageType");
        message.time = json.optLong("time");
        PhotonIMCustomBody body = new PhotonIMCustomBody();
        body.arg1 = json.optInt("arg1");
        body.data = Base64.decode(json.optString("data"), Base64.NO_WRAP);
        body.size = body.data.length;
        message.body = body;
        PhotonIMMessageReceiver r = receiver;
        if (r != null) {
            r.onReceiveMessage(message);
        }
    }

    /** Ends the pending request id once, whichever comes first: the answer or the timeout. */
    private void answer(String id, int code, String msg) {
        PendingRequest request;
        synchronized (this) {
            request = ImSessionStore.removePending(id);
        }
        if (request != null && request.callback != null) {
            request.callback.onSent(code, msg);
        }
    }

    private void notifyState(int state, int code, String extra) {
        PhotonIMStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChange(state, code, extra);
        }
    }

    private boolean write(JSONObject json) {
        Writer w = writer;
        if (w == null) {
            return false;
        }
        try {
            synchronized (w) {
                w.write(json.toString() + "\n");
                w.flush();
            }
            return true;
        } catch (IOException e) {
            ImLogger.info("PIM", "write failed: " + e);
            return false;
        }
    }

    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
