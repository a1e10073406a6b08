/*
 * Stand-in for the app's server: the in-memory state of one run, seeded from stubs/server/seed.json
 * (characters, creators, channels, story, plots, tasks, gifts, pay products, word lists), and the
 * shapes the app's data classes read (Character, CreatorData, ChatAuthor, AuthUser, ChatMessage).
 */
package server;

import static server.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    /** Sign-in key (device id, or grant type and third-party id) to user id. */
    final Map<String, String> userByKey = new HashMap<>();
    /** Access token or session id to user id. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> characters = new LinkedHashMap<>();
    /** File name to {content type, bytes}, served under /files/. */
    final Map<String, Object[]> files = new HashMap<>();
    /** Feed entries {id, creator, character, created}, oldest first. */
    final List<JsonObject> feeds = new ArrayList<>();
    /** Notifications {id, to, type, from, character, created}, oldest first. */
    final List<JsonObject> notifications = new ArrayList<>();
    final Map<String, JsonObject> orders = new HashMap<>();
    final Map<String, JsonObject> imageTasks = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    /** IM token (from /v1/im/registerIM) to user id. */
    final Map<String, String> imTokens = new HashMap<>();
    final List<Map<String, String>> monitor = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private long nextId = 100000;
    final long started = System.currentTimeMillis();

    State(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            JsonObject spec = e.getValue().getAsJsonObject();
            int color = (int) Long.parseLong(spec.get("color").getAsString().substring(1), 16) | 0xff000000;
            int w = spec.has("width") ? spec.get("width").getAsInt() : 128;
            int h = spec.has("height") ? spec.get("height").getAsInt() : 128;
            files.put(e.getKey(), new Object[] {"image/png", StubServer.png(w, h, color, spec.get("shape").getAsString())});
        }
        for (JsonElement e : seed.getAsJsonArray("creators")) {
            JsonObject c = e.getAsJsonObject();
            User u = new User(c.get("id").getAsString());
            u.nickname = c.get("nickname").getAsString();
            u.avatar = "/files/" + c.get("image").getAsString();
            u.formal = true;
            users.put(u.id, u);
        }
        List<JsonObject> byAge = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("characters")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("createdTime", started - c.get("createdDaysAgo").getAsLong() * 86_400_000L);
            c.addProperty("avatar", "/files/" + c.get("image").getAsString());
            characters.put(c.get("id").getAsString(), c);
            byAge.add(c);
        }
        byAge.sort((a, b) -> Long.compare(a.get("createdTime").getAsLong(), b.get("createdTime").getAsLong()));
        byAge.forEach(c -> addFeed(c.get("creator").getAsString(), c));
    }

    /** One user of the run: profile, relations, counters and per-character progress. */
    static final class User {
        final String id;
        String nickname = "";
        String avatar = "";
        String lookingForGender = "";
        String countryCode = "";
        String deviceId = "";
        String grant = "";
        boolean formal;
        long balance;
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> liked = new LinkedHashSet<>();
        final Set<String> matched = new LinkedHashSet<>();
        final Set<String> reported = new HashSet<>();
        final Set<String> claimed = new HashSet<>();
        final Set<String> checkIns = new HashSet<>();
        String cycleStart;
        long feedsRead;
        /** Event totals ("chat") and per-day counts ("2024-01-31:chat"). */
        final Map<String, Integer> counts = new HashMap<>();
        final Deque<Long> sent = new ArrayDeque<>();
        final Map<String, Bot> bots = new LinkedHashMap<>();
        final Map<String, Play> plays = new LinkedHashMap<>();
        final Map<String, Walk> walks = new HashMap<>();

        User(String id) { this.id = id; }
    }

    /** A chat with one character's bot: messages, intimacy score and relationship. */
    static final class Bot {
        final List<Msg> messages = new ArrayList<>();
        int score;
        String relationship = "normal";
        long read;
        long active;
        int replies;
    }

    /** One chat message; a locked one keeps its text until it is paid for. */
    static final class Msg {
        long id;
        String type = "text";
        String role;
        String text;
        long time = System.currentTimeMillis();
        String consumeType = "free";
        String actual = "free";
        long diamonds;
        boolean refresh;
        int variant;
        String mood = "";
        int score;

        boolean locked() { return !consumeType.equals("free") && (actual.isEmpty() || actual.equals("free")); }

        JsonObject json() {
            return o("id", id, "type", type, "role", role, "payload", locked() ? "" : text, "createTime", time,
                    "richText", false, "consumeType", consumeType, "actualConsumeType", actual,
                    "diamonds", diamonds, "refresh", refresh, "toLoadingNew", false, "mood", mood, "score", score);
        }
    }

    /** Progress through the story of one play: the scene tokens reached, in order. */
    static final class Play {
        final List<String> history = new ArrayList<>();
        /** Scene token to the way it was paid for ("free", "ad", "diamonds"). */
        final Map<String, String> paid = new HashMap<>();
        /** Scene token to when it was reached (a break's seconds run from there). */
        final Map<String, Long> reached = new HashMap<>();
        long active = System.currentTimeMillis();
        boolean deleted;
    }

    /** Progress through one plot (a date with a bot): the node tokens reached, in order. */
    static final class Walk {
        final List<String> history = new ArrayList<>();
    }

    String newId() { return String.valueOf(++nextId); }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }

    void count(User u, String event) {
        u.counts.merge(event, 1, Integer::sum);
        u.counts.merge(today() + ":" + event, 1, Integer::sum);
    }

    int counted(User u, String event, boolean daily) {
        return u.counts.getOrDefault(daily ? today() + ":" + event : event, 0);
    }

    JsonObject cfg() { return seed.getAsJsonObject("config"); }

    int num(JsonObject o, String path) {
        JsonElement e = o;
        for (String part : path.split("\\.")) e = e.getAsJsonObject().get(part);
        return e.getAsInt();
    }

    /** The user whose access token the Authorization header carries, or whose session id is given. */
    User userByCredentials(String authorization, String sessionId) {
        if (sessionId != null && tokens.containsKey(sessionId)) return users.get(tokens.get(sessionId));
        if (authorization == null) return null;
        for (String word : authorization.split("[^A-Za-z0-9_-]+")) {
            if (tokens.containsKey(word)) return users.get(tokens.get(word));
        }
        return null;
    }

    /** "-1" when the User-Agent ("app/1.2.3 Android/...") names a version below the seed's minimum. */
    String clientExpired(String userAgent) {
        if (userAgent == null || !userAgent.contains("/")) return null;
        String version = userAgent.split("[/ ]")[1];
        return compareVersions(version, seed.get("minClientVersion").getAsString()) < 0 ? "-1" : null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The first word of the seed's audit list that the text holds, or null. */
    String banned(String text) {
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (JsonElement w : seed.getAsJsonObject("audit").getAsJsonArray("words")) {
            if (lower.contains(w.getAsString())) return w.getAsString();
        }
        return null;
    }

    JsonObject character(String id) {
        JsonObject c = characters.get(id);
        if (c == null) throw new StubServer.Fail(404, 40400, "no such character " + id);
        return c;
    }

    /** Characters anyone may see: seed ones and UGC ones made public and passing audit. */
    List<JsonObject> publicCharacters() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : characters.values()) {
            if (!c.has("accessMode") || "public".equals(str(c, "accessMode")) && "pass".equals(str(c, "auditStatus"))) {
                list.add(c);
            }
        }
        return list;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    Bot bot(User u, String characterId) {
        return u.bots.computeIfAbsent(characterId, k -> new Bot());
    }

    void addFeed(String creator, JsonObject c) {
        feeds.add(o("id", feeds.size() + 1, "creator", creator, "character", str(c, "id"),
                "created", c.get("createdTime").getAsLong()));
    }

    void notify(String to, String type, User from, String characterId) {
        if (to.equals(from.id)) return;
        notifications.add(o("id", notifications.size() + 1, "to", to, "type", type, "from", from.id,
                "character", characterId, "created", System.currentTimeMillis()));
    }

    // ---- quotas and payment for locked content ----

    int swipesLeft(User u) {
        return num(cfg(), "iap.swipe.dailyLimit") + counted(u, "swipeBundle", true) - counted(u, "swipe", true);
    }

    int adsLeft(User u) { return num(cfg(), "iap.general.rewardAdLimitDaily") - counted(u, "ad", true); }

    JsonObject quota(User u) {
        return o("remainingSwipeQuota", Math.max(0, swipesLeft(u)), "remainingSwipeRewardAdQuota", Math.max(0, adsLeft(u)),
                "remainingSceneRewardAdQuota", Math.max(0, adsLeft(u)));
    }

    /** Takes diamonds from the balance, which the seed and claimed task rewards fill. */
    void spend(User u, long diamonds) {
        if (u.balance < diamonds) {
            throw new StubServer.Fail(400, 40201, "not enough diamonds: " + diamonds + " needed, " + u.balance + " held");
        }
        u.balance -= diamonds;
    }

    /** Counts one rewarded ad; its token must be present and the day's ad quota left. */
    void watchAd(User u, String adToken) {
        if (adToken == null || adToken.isEmpty()) throw new StubServer.Fail(400, 40204, "ad token missing");
        if (adsLeft(u) <= 0) throw new StubServer.Fail(400, 40205, "no rewarded ads left today");
        count(u, "ad");
    }

    /**
     * Settles content priced as consumeType ("free", "ad", "diamonds" or "hybrid" = either) with the
     * way the user chose (actual); returns the way used.
     */
    String settle(User u, String consumeType, long diamonds, String actual, String token) {
        if (consumeType.isEmpty() || consumeType.equals("free")) return "free";
        boolean adOk = consumeType.equals("ad") || consumeType.equals("hybrid");
        boolean diamondsOk = consumeType.equals("diamonds") || consumeType.equals("hybrid");
        if (actual.equals("ad") && adOk) {
            watchAd(u, token);
            return "ad";
        }
        if (actual.equals("diamonds") && diamondsOk) {
            spend(u, diamonds);
            return "diamonds";
        }
        throw new StubServer.Fail(400, 40203, "locked: pay by " + consumeType);
    }

    // ---- intimacy ----

    int level(int score) {
        JsonObject cfg = seed.getAsJsonObject("intimacy");
        return Math.min(cfg.get("maxLevel").getAsInt(), Math.max(0, score) / cfg.get("levelScore").getAsInt());
    }

    JsonObject intimacyInfo(Bot b) {
        int step = seed.getAsJsonObject("intimacy").get("levelScore").getAsInt();
        return o("score", b.score, "scoreMax", (level(b.score) + 1) * step, "level", level(b.score),
                "relationship", b.relationship);
    }

    /**
     * Changes the score and the relationship and returns the resource pack that tells the app what
     * changed: level up or down, a prompt or plot unlocked at the new level.
     */
    JsonObject changeIntimacy(JsonObject c, Bot b, int delta, String relationship) {
        int before = level(b.score);
        String relBefore = b.relationship;
        b.score = Math.max(0, b.score + delta);
        b.relationship = relationship;
        int after = level(b.score);
        JsonObject pack = o("level", after, "score", b.score, "levelChanged", after != before,
                "levelChangeDirection", after > before ? "upgrade" : after < before ? "degrade" : "",
                "relationshipChanged", !relBefore.equals(relationship), "relationship", relationship,
                "promptTriggered", false, "plotTriggered", false);
        if (after > before) {
            for (JsonElement p : c.getAsJsonArray("prompts")) {
                if (p.getAsJsonObject().get("level").getAsInt() == after) {
                    pack.addProperty("promptTriggered", true);
                    pack.addProperty("promptGreeting", str(p.getAsJsonObject(), "greeting"));
                }
            }
            for (JsonElement p : seed.getAsJsonArray("plots")) {
                JsonObject plot = p.getAsJsonObject();
                if (str(plot, "characterId").equals(str(c, "id")) && plot.get("level").getAsInt() == after) {
                    pack.addProperty("plotTriggered", true);
                    pack.addProperty("plotId", str(plot, "plotId"));
                }
            }
        }
        return pack;
    }

    // ---- shapes of the app's data classes ----

    /** A deep copy in which every "/files/..." string is made a full URL on base. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue(), base)));
            return o;
        }
        return e;
    }

    static String url(String base, String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path; }

    JsonArray playTags(JsonObject c) {
        JsonArray tags = new JsonArray();
        JsonArray names = c.has("tags") ? c.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement n : names) {
            for (JsonElement t : seed.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (str(tag, "name").equals(n.getAsString())) {
                    tags.add(o("Name", str(tag, "name"), "BackgroundColor", str(tag, "color"), "Id", tag.get("id"),
                            "borderColor", str(tag, "color"), "textColor", "#212121"));
                }
            }
        }
        return tags;
    }

    /** CreatorData: a user as the community shows it, with the viewer's relationship to them. */
    JsonObject creator(String userId, User viewer, String base) {
        User u = users.get(userId);
        if (u == null) throw new StubServer.Fail(404, 40401, "no such user " + userId);
        String rel = viewer == null ? "default" : viewer.id.equals(userId) ? "me"
                : viewer.following.contains(userId) ? "follow" : "default";
        return o("userId", u.id, "publicId", u.id, "nickname", u.nickname, "avatar", url(base, u.avatar),
                "status", "default", "relationship", rel, "userStats", stats(u));
    }

    JsonObject stats(User u) {
        long followers = users.values().stream().filter(x -> x.following.contains(u.id)).count();
        return o("followers", followers, "following", u.following.size());
    }

    /** Character, every field set, as the viewer sees it. */
    JsonObject characterJson(JsonObject c, User viewer, String base) {
        String id = str(c, "id");
        long likes = c.get("likes").getAsLong() + users.values().stream().filter(u -> u.liked.contains(id)).count();
        long rounds = c.get("rounds").getAsLong() + users.values().stream()
                .mapToLong(u -> u.bots.containsKey(id) ? u.bots.get(id).messages.size() : 0).sum();
        String avatar = url(base, str(c, "avatar"));
        return o("id", id, "nickname", str(c, "nickname"), "avatar", avatar, "avatarSmall", avatar,
                "age", c.get("age").getAsInt(), "job", str(c, "job"), "playId", str(c, "playId"), "chatBotId", id,
                "type", str(c, "playId").isEmpty() ? "chatBot" : "play", "chatBotEnabled", true,
                "playTags", playTags(c), "description", str(c, "description"),
                "createdTime", c.get("createdTime").getAsLong(), "updatedTime", c.get("createdTime").getAsLong(),
                "characterStats", o("rounds", rounds, "likes", likes),
                "likedByMe", viewer != null && viewer.liked.contains(id),
                "creator", creator(str(c, "creator"), viewer, base), "publicId", id,
                "introPrompt", str(c, "introPrompt"), "greetingPrompt", str(c, "greetingPrompt"),
                "gender", str(c, "gender"), "matched", viewer != null && viewer.matched.contains(id),
                "status", "default", "auditStatus", c.has("auditStatus") ? str(c, "auditStatus") : "pass",
                "userId", str(c, "creator"));
    }

    /** ChatAuthor: the character heading a chat or a play. */
    JsonObject author(JsonObject c, User viewer, String base) {
        String id = str(c, "id");
        Bot b = viewer.bots.get(id);
        String avatar = url(base, str(c, "avatar"));
        return o("characterId", id, "nickname", str(c, "nickname"), "avatar", avatar, "avatarSmall", avatar,
                "status", "default", "characterStatus", "default", "lastMessageTime", b == null ? 0 : b.active,
                "age", c.get("age").getAsInt(), "job", str(c, "job"), "playTags", playTags(c),
                "description", str(c, "description"), "levelEnabled", true,
                "createdByMe", str(c, "creator").equals(viewer.id), "userId", Long.parseLong(str(c, "creator")),
                "auditStatus", c.has("auditStatus") ? str(c, "auditStatus") : "pass",
                "likedByMe", viewer.liked.contains(id));
    }

    /** AuthUser: the signed-in user's own profile; status "toFill" until the sign-up steps are done. */
    JsonObject authUser(User u, String base) {
        boolean filled = !u.nickname.isEmpty() && !u.avatar.isEmpty() && !u.lookingForGender.isEmpty();
        return o("nickname", u.nickname, "avatar", url(base, u.avatar), "userId", u.id, "countryCode", u.countryCode,
                "mobileNumber", "", "lookingForGender", u.lookingForGender, "status", filled ? "default" : "toFill",
                "formal", u.formal, "publicId", u.id, "userStats", stats(u));
    }
}
