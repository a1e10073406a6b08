/*
 * Stand-in for the app's IM server (the long connection of PhotonIMClient), which can't be had.
 * TCP on 127.0.0.1 at a free port, started and stopped with the HTTP server (StubServer.imHost()).
 * Each line is one JSON object (UTF-8):
 *
 *   client -> server
 *     {"op":"auth","userId","token","appVersion"}    token: one issued by /v1/im/registerIM
 *     {"op":"send","id","from","to","chatType","messageType","arg1","data","persist","offlinePush"}
 *     {"op":"ack","id"}                               a "msg" has arrived
 *   server -> client
 *     {"op":"auth","code":200}                        signed in
 *     {"op":"auth","code":403,"msg"}                  unknown token, or another user's; then it closes
 *     {"op":"ack","id","code":0}                      a "send" was taken (heartbeats, arg1 4000, too)
 *     {"op":"msg","id","from","to","chatType","messageType","time","arg1","data"}
 *     {"op":"kick","code":409,"msg"}                  the user signed in on a newer connection; then it closes
 *
 * data is Base64. What it sends: custom messages (chatType 3, messageType 0, arg1 10001) whose data
 * is a push message {gid, intent, title, value, silent, createdTime}, made from what the HTTP side
 * records: user_rel_follow to a user someone follows and bot_like to the creator of a character
 * someone likes (its notifications), bot_new to the followers of a creator who publishes a
 * character (its feeds). A message stays queued for its user until acknowledged and is sent on
 * each of the user's connections, so a message can arrive twice after a drop. The HTTP side's
 * GET /v1/pushMessages hands the signed-in user the push messages still queued, {messages: [...]},
 * and forgets them.
 */
package server;

import static server.State.str;
import static server.StubServer.o;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ImServer {

    private final State st;
    private final ServerSocket server;
    /** User id to the connection signed in as that user. */
    private final Map<String, Conn> online = new HashMap<>();
    /** User id to the messages not yet acknowledged, oldest first. */
    private final Map<String, List<JsonObject>> queued = new HashMap<>();
    private int seenNotifications;
    private int seenFeeds;
    private long nextId = 1;
    private volatile boolean running = true;

    ImServer(StubServer http) throws IOException {
        this.st = http.state;
        http.get("/v1/pushMessages", r -> {
            String user = r.user().id;
            List<JsonObject> taken;
            synchronized (this) {
                taken = queued.getOrDefault(user, List.of());
                queued.remove(user);
            }
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject m : taken) {
                messages.add(JsonParser.parseString(new String(Base64.getDecoder().decode(str(m, "data")), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            return o("messages", messages);
        });
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        synchronized (st) {
            seenNotifications = st.notifications.size();
            seenFeeds = st.feeds.size();
        }
        daemon("im-accept", this::accept);
        daemon("im-events", this::watch);
    }

    String host() { return "127.0.0.1:" + server.getLocalPort(); }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) { }
        synchronized (this) { online.values().forEach(Conn::close); }
    }

    private static void daemon(String name, Runnable job) {
        Thread t = new Thread(job, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (running) {
            try {
                Socket s = server.accept();
                daemon("im-conn", () -> new Conn(s).serve());
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Turns new notifications and feed entries of the HTTP side into push messages. */
    private void watch() {
        while (running) {
            List<JsonObject[]> out = new ArrayList<>();
            synchronized (st) {
                for (; seenNotifications < st.notifications.size(); seenNotifications++) {
                    JsonObject n = st.notifications.get(seenNotifications);
                    State.User by = st.users.get(str(n, "from"));
                    String name = by.nickname.isEmpty() ? "User " + by.id : by.nickname;
                    boolean follow = str(n, "type").equals("followEvent");
                    JsonObject c = follow ? null : st.characters.get(str(n, "character"));
                    out.add(new JsonObject[] {o("to", str(n, "to")), follow
                            ? push("user_rel_follow", name + " followed you", by.id)
                            : push("bot_like", name + " liked " + str(c, "nickname"), str(c, "id"))});
                }
                for (; seenFeeds < st.feeds.size(); seenFeeds++) {
                    JsonObject f = st.feeds.get(seenFeeds);
                    State.User creator = st.users.get(str(f, "creator"));
                    JsonObject c = st.characters.get(str(f, "character"));
                    String name = creator == null || creator.nickname.isEmpty() ? "A creator" : creator.nickname;
                    for (State.User u : st.users.values()) {
                        if (u.following.contains(str(f, "creator"))) {
                            out.add(new JsonObject[] {o("to", u.id), push("bot_new", name + " created " + str(c, "nickname"), str(c, "id"))});
                        }
                    }
                }
            }
            for (JsonObject[] m : out) send(str(m[0], "to"), m[1]);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized JsonObject push(String intent, String title, String value) {
        return o("gid", "im" + nextId++, "intent", intent, "title", title, "value", value, "silent", false,
                "createdTime", System.currentTimeMillis());
    }

    /** Queues a push message for user and sends it at once when the user is connected. */
    private void send(String user, JsonObject pushMessage) {
        byte[] data = StubServer.GSON.toJson(pushMessage).getBytes(StandardCharsets.UTF_8);
        JsonObject msg = o("op", "msg", "id", str(pushMessage, "gid"), "from", "system", "to", user, "chatType", 3,
                "messageType", 0, "time", System.currentTimeMillis(), "arg1", 10001,
                "data", Base64.getEncoder().encodeToString(data));
        Conn c;
        synchronized (this) {
            queued.computeIfAbsent(user, k -> new ArrayList<>()).add(msg);
            c = online.get(user);
        }
        if (c != null) c.write(msg);
    }

    private final class Conn {
        final Socket socket;
        Writer out;
        String user;

        Conn(Socket socket) { this.socket = socket; }

        void serve() {
            try (socket) {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (!handle(JsonParser.parseString(line).getAsJsonObject())) return;
                }
            } catch (IOException | RuntimeException ignored) {
                // the client went away or sent what is not a JSON object
            } finally {
                synchronized (ImServer.this) {
                    if (user != null && online.get(user) == this) online.remove(user);
                }
            }
        }

        boolean handle(JsonObject m) {
            switch (str(m, "op")) {
                case "auth" -> {
                    String owner;
                    synchronized (st) { owner = st.imTokens.get(str(m, "token")); }
                    if (owner == null || !owner.equals(str(m, "userId"))) {
                        write(o("op", "auth", "code", 403, "msg", "token not valid"));
                        return false;
                    }
                    Conn old;
                    List<JsonObject> waiting;
                    synchronized (ImServer.this) {
                        user = owner;
                        old = online.put(owner, this);
                        waiting = new ArrayList<>(queued.getOrDefault(owner, List.of()));
                    }
                    if (old != null) {
                        old.write(o("op", "kick", "code", 409, "msg", "signed in elsewhere"));
                        old.close();
                    }
                    write(o("op", "auth", "code", 200));
                    waiting.forEach(this::write);
                }
                case "send" -> {
                    if (user == null) return false;
                    write(o("op", "ack", "id", str(m, "id"), "code", 0));
                }
                case "ack" -> {
                    synchronized (ImServer.this) {
                        List<JsonObject> q = queued.get(user);
                        if (q != null) q.removeIf(x -> str(x, "id").equals(str(m, "id")));
                    }
                }
                default -> { }
            }
            return true;
        }

        void write(JsonObject m) {
            try {
                synchronized (this) {
                    out.write(StubServer.GSON.toJson(m) + "\n");
                    out.flush();
                }
            } catch (IOException ignored) {
                // the connection is gone; serve() cleans up
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) { }
        }
    }
}
