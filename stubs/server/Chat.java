/*
 * Stand-in for the app's server: chat-bot messages (send, unlock, refresh), prompts, classify,
 * gifts, intimacy and reset; the conversation list (plays); the story's scenes; plots (dates).
 *
 * Bot reply rule: while the bot is blocked it answers a "blockedReplies" line; otherwise the first
 * keyword of the character's "replies" found in the user's text picks the line, else a text
 * ending in "?" gets a "questionReplies" line, else a "defaultReplies" line ({text} and {name}
 * filled in). The newest reply can be refreshed: that takes the next line of the same list. Every
 * chat.lockEvery-th reply comes with a locked photo (the character's picture; ad or diamonds).
 */
package server;

import static server.State.str;
import static server.StubServer.o;
import static server.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import server.State.Bot;
import server.State.Msg;
import server.State.Play;
import server.State.User;
import server.State.Walk;
import server.StubServer.Fail;
import server.StubServer.Req;

final class Chat {

    private Chat() { }

    static void register(StubServer s) {
        State st = s.state;
        s.get("/v1/chatBot/{id}/messages", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            long from = longArg(r, "from_msg_id");
            int lim = r.intArg("limit", 20);
            List<Msg> older = b.messages.stream().filter(m -> from <= 0 || m.id < from).toList();
            List<Msg> shown = older.subList(Math.max(0, older.size() - lim), older.size());
            b.read = b.messages.get(b.messages.size() - 1).id;
            return page(r, o("next", older.size() > shown.size(), "author", st.author(c, u, r.base()),
                    "messages", shown.stream().map(Msg::json).toList(), "quota", st.quota(u)), 0, lim, older.size());
        });
        s.post("/v1/chatBot/{id}/messages", r -> send(st, r));
        s.post("/v1/chatBot/{id}/messages/{msgId}", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            Msg m = find(b, r.p("msgId"));
            if (m.locked()) m.actual = st.settle(u, m.consumeType, m.diamonds, r.arg("actualConsumeType"), r.arg("consumeToken"));
            return o("unlockedMsg", m.json(), "quota", st.quota(u), "resourcePack", st.changeIntimacy(c, b, 0, b.relationship));
        });
        s.any("/v1/chatBot/{id}/messages/{msgId}/refresh", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            Msg m = find(b, r.p("msgId"));
            int at = b.messages.indexOf(m);
            Msg asked = at > 0 ? b.messages.get(at - 1) : null;
            if (!"bot".equals(m.role) || !"text".equals(m.type) || asked == null || !"player".equals(asked.role)) {
                throw new Fail(400, 40502, "only a reply can be refreshed");
            }
            m.variant++;
            m.text = reply(st, c, b, asked.text, m.variant, u);
            m.refresh = true;
            return m.json();
        });
        s.get("/v1/chatBot/{id}/prompts", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            int level = st.level(open(st, u, c).score);
            List<JsonObject> prompts = new ArrayList<>();
            for (JsonElement e : lines(st, c, "prompts")) {
                JsonObject p = e.getAsJsonObject();
                int at = p.get("level").getAsInt();
                prompts.add(o("intro", str(p, "intro"), "level", at, "greeting", str(p, "greeting"),
                        "status", at < level ? "unlocked" : at == level ? "current" : "locked"));
            }
            return o("prompts", prompts);
        });
        // mood from the seed's word lists moves the intimacy score; a negative message at score 0 blocks the bot
        s.post("/v1/chatBot/{id}/classify", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            String mood = mood(st, firstText(r));
            int delta = st.seed.getAsJsonObject("intimacy").getAsJsonObject("mood").get(mood).getAsInt();
            JsonObject pack;
            if (b.relationship.equals("blocked")) {
                delta = 0;
                pack = st.changeIntimacy(c, b, 0, "blocked");
            } else {
                pack = st.changeIntimacy(c, b, delta, mood.equals("negative") && b.score == 0 ? "blocked" : "normal");
            }
            return o("mood", mood, "score", delta,
                    "bonusTriggered", "upgrade".equals(str(pack, "levelChangeDirection")), "resourcePack", pack);
        });
        s.post("/v1/chatBot/{id}/sendGift", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            JsonObject gifts = st.seed.getAsJsonObject("gifts");
            JsonObject pack;
            if (r.arg("giftType").equals("blocked")) {
                if (!b.relationship.equals("blocked")) throw new Fail(400, 40503, "the bot is not blocked");
                st.spend(u, st.num(gifts, "blocked.diamonds"));
                pack = st.changeIntimacy(c, b, 0, "normal");
            } else {
                if (b.relationship.equals("blocked")) throw new Fail(400, 40504, "the bot is blocked: send the blocked gift");
                st.spend(u, st.num(gifts, "normal.diamonds"));
                pack = st.changeIntimacy(c, b, st.num(gifts, "normal.score"), "normal");
            }
            return o("info", st.intimacyInfo(b), "resourcePack", pack);
        });
        s.get("/v1/chatBot/{id}/intimacy", r -> {
            User u = r.user();
            return o("info", st.intimacyInfo(open(st, u, st.character(r.p("id")))));
        });
        // ChatBotResetReqData: consumeType "ad" (adToken) or "diamonds"; clears the chat and the intimacy
        s.post("/v1/chatBot/{id}/reset", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            Bot b = open(st, u, c);
            st.settle(u, "hybrid", st.num(st.seed.getAsJsonObject("gifts"), "reset.diamonds"), r.arg("consumeType"), r.arg("adToken"));
            JsonObject pack = st.changeIntimacy(c, b, -b.score, "normal");
            b.messages.clear();
            b.replies = 0;
            open(st, u, c);
            return o("resourcePack", pack);
        });

        s.get("/v1/plays", r -> plays(st, r));
        s.post("/v1/plays/{playId}/delete", r -> {
            User u = r.user();
            String id = r.p("playId");
            boolean gone = u.plays.remove(id) != null
                    || id.startsWith("bot-") && u.bots.remove(id.substring(4)) != null;
            if (!gone) throw new Fail(404, 40601, "no such conversation " + id);
            return o("meta", o("code", 0, "message", "ok"));
        });
        s.get("/v1/play/{playId}/scenes", r -> {
            User u = r.user();
            JsonObject story = story(st, r.p("playId"));
            Play p = play(st, u, story);
            // the scenes before the current one, which the empty scene token answers
            int end = p.history.contains(r.arg("select")) ? p.history.indexOf(r.arg("select")) + 1 : p.history.size() - 1;
            int lim = r.intArg("limit", 20), start = Math.max(0, end - lim);
            List<JsonObject> scenes = new ArrayList<>();
            for (String token : p.history.subList(start, end)) scenes.add(scene(st, story, token, p, r));
            JsonObject c = st.character(str(story, "characterId"));
            return o("next", start > 0, "author", st.author(c, u, r.base()),
                    "dataList", scenes, "remainingSceneRewardAdQuota", Math.max(0, st.adsLeft(u)));
        });
        // UnLockSceneData: an empty token asks for the current scene; the current scene's token asks for
        // the scene after it (choice names a choice node's option), paid as the app sends it
        s.post("/v1/play/{playId}/scene/{sceneToken}", r -> nextScene(st, r, r.p("sceneToken")));
        s.post("/v1/play/{playId}/scene/", r -> nextScene(st, r, ""));

        s.get("/v1/newPlot/infoList", r -> {
            User u = r.user();
            String cid = st.character(r.arg("characterId")).get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("plots")) {
                if (str(e.getAsJsonObject(), "characterId").equals(cid)) list.add(plotInfo(st, u, e.getAsJsonObject(), r.base()));
            }
            return o("plotInfo", list);
        });
        s.get("/v1/newPlot/detail", r -> o("plotInfo", plotConfig(st, plot(st, r.arg("plotId")), r.base())));
        s.get("/v1/plot/detail", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : plots(st)) {
                JsonObject c = st.characters.get(str(e.getAsJsonObject(), "characterId"));
                if (str(c, "playId").equals(r.arg("playId")) || str(c, "id").equals(r.arg("playId"))) {
                    list.add(plotConfig(st, e.getAsJsonObject(), r.base()));
                }
            }
            return o("plotInfo", list);
        });
        s.post("/v1/newPlot/into", r -> into(st, r));
        s.post("/v1/plot/into", r -> into(st, r));
        s.post("/v1/newPlot/{userId}/{plotId}", r -> {
            if (!r.p("userId").equals(r.user().id)) throw new Fail(403, 40301, "not your plot");
            return advance(st, r, plot(st, r.p("plotId")), r.arg("choice"));
        });
        // the next node of a date: /v1/plot/{chosen text}/{its next node}, both empty for a tap that goes on;
        // the body's sceneToken is the node's parentToken, the date's plotId
        s.post("/v1/plot/(?<text>[^/]*)/(?<next>[^/]*)", r -> advance(st, r, plotOf(st, r), r.p("next")));
    }

    /** The user's chat with a character, opened with its intro and greeting. */
    static Bot open(State st, User u, JsonObject c) {
        Bot b = st.bot(u, str(c, "id"));
        if (b.messages.isEmpty()) {
            add(st, b, "bot", "intro", str(c, "introPrompt"));
            add(st, b, "bot", "greeting", str(c, "greetingPrompt"));
            b.read = b.messages.get(1).id;
        }
        return b;
    }

    static Msg add(State st, Bot b, String role, String type, String text) {
        Msg m = new Msg();
        m.id = Long.parseLong(st.newId());
        m.role = role;
        m.type = type;
        m.text = text;
        b.messages.add(m);
        b.active = m.time;
        return m;
    }

    static JsonObject send(State st, Req r) {
        User u = r.user();
        JsonObject c = st.character(r.p("id"));
        String text = firstText(r).trim();
        if (text.isEmpty()) throw new Fail(400, 40501, "empty message");
        JsonObject rate = st.seed.getAsJsonObject("rate");
        long now = System.currentTimeMillis(), window = rate.get("seconds").getAsLong() * 1000;
        while (!u.sent.isEmpty() && u.sent.peekFirst() <= now - window) u.sent.pollFirst();
        if (u.sent.size() >= rate.get("messages").getAsInt()) {
            Fail f = new Fail(429, 42900, "too many messages");
            f.retryAfter = (u.sent.peekFirst() + window - now + 999) / 1000;
            throw f;
        }
        u.sent.add(now);
        Bot b = open(st, u, c);
        b.messages.forEach(m -> m.refresh = false);
        Msg asked = add(st, b, "player", "text", text);
        Msg answer = add(st, b, "bot", "text", reply(st, c, b, text, 0, u));
        answer.refresh = true;
        List<JsonObject> messages = new ArrayList<>(List.of(asked.json(), answer.json()));
        JsonObject chat = st.seed.getAsJsonObject("chat");
        if (++b.replies % chat.get("lockEvery").getAsInt() == 0) {
            Msg photo = add(st, b, "bot", "image", State.url(r.base(), str(c, "avatar")));
            photo.consumeType = "hybrid";
            photo.diamonds = chat.get("lockDiamonds").getAsLong();
            messages.add(photo.json());
        }
        st.count(u, "chat");
        return o("messages", messages, "resourcePack", st.changeIntimacy(c, b, 0, b.relationship));
    }

    static String reply(State st, JsonObject c, Bot b, String text, int variant, User u) {
        String lower = text.toLowerCase(Locale.ROOT);
        JsonArray lines = null;
        if (b.relationship.equals("blocked")) {
            lines = lines(st, c, "blockedReplies");
        } else {
            for (Map.Entry<String, JsonElement> e : linesOf(st, c, "replies").getAsJsonObject().entrySet()) {
                if (lower.contains(e.getKey())) {
                    lines = e.getValue().getAsJsonArray();
                    break;
                }
            }
            if (lines == null) lines = lines(st, c, text.endsWith("?") ? "questionReplies" : "defaultReplies");
        }
        return lines.get(variant % lines.size()).getAsString().replace("{text}", text)
                .replace("{name}", u.nickname.isEmpty() ? "you" : u.nickname);
    }

    /** A character's own reply data, or the seed's "ugcReplies" for characters made by users. */
    static JsonElement linesOf(State st, JsonObject c, String key) {
        return c.has(key) ? c.get(key) : st.seed.getAsJsonObject("ugcReplies").get(key);
    }

    static JsonArray lines(State st, JsonObject c, String key) { return linesOf(st, c, key).getAsJsonArray(); }

    static String mood(State st, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        JsonObject words = st.seed.getAsJsonObject("moods");
        long pos = words.getAsJsonArray("positive").asList().stream().filter(w -> lower.contains(w.getAsString())).count();
        long neg = words.getAsJsonArray("negative").asList().stream().filter(w -> lower.contains(w.getAsString())).count();
        return pos > neg ? "positive" : neg > pos ? "negative" : "neutral";
    }

    static String firstText(Req r) {
        return r.arg("payload").isEmpty() ? r.arg("text") : r.arg("payload");
    }

    static Msg find(Bot b, String id) {
        for (Msg m : b.messages) if (String.valueOf(m.id).equals(id)) return m;
        throw new Fail(404, 40505, "no such message " + id);
    }

    static long longArg(Req r, String name) {
        try { return Long.parseLong(r.arg(name)); } catch (NumberFormatException e) { return 0; }
    }

    // ---- plays: the conversation list and the story ----

    static JsonObject plays(State st, Req r) {
        User u = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Bot> e : u.bots.entrySet()) {
            JsonObject c = st.characters.get(e.getKey());
            Bot b = e.getValue();
            if (c == null || b.messages.isEmpty()) continue;
            Msg last = b.messages.get(b.messages.size() - 1);
            long unread = b.messages.stream().filter(m -> m.id > b.read && "bot".equals(m.role)).count();
            rows.add(o("conversationId", "bot-" + e.getKey(), "playId", "bot-" + e.getKey(), "chatBotId", e.getKey(),
                    "type", "chatBot", "chatBotEnabled", true, "mode", "chatBot", "characterInfo", st.author(c, u, r.base()),
                    "incomeScene", o("token", String.valueOf(last.id), "desc", last.locked() ? "" : last.text, "unread", unread),
                    "active", b.active));
        }
        for (Map.Entry<String, Play> e : u.plays.entrySet()) {
            JsonObject story = story(st, e.getKey());
            JsonObject c = st.character(str(story, "characterId"));
            String last = e.getValue().history.get(e.getValue().history.size() - 1);
            JsonObject at = story.getAsJsonObject("scenes").getAsJsonObject(last);
            String desc = at.has("desc") ? at.getAsJsonArray("desc").get(0).getAsString() : str(story, "title");
            rows.add(o("conversationId", "play-" + e.getKey(), "playId", e.getKey(), "chatBotId", str(c, "id"),
                    "type", str(story, "type"), "chatBotEnabled", true, "mode", "play", "characterInfo", st.author(c, u, r.base()),
                    "incomeScene", o("token", last, "desc", desc, "unread", 0), "active", e.getValue().active));
        }
        rows.sort(Comparator.comparingLong((JsonObject x) -> x.get("active").getAsLong()).reversed());
        rows.forEach(x -> x.remove("active"));
        int off = r.intArg("offset", 0), lim = r.intArg("limit", 20);
        long unhandled = rows.stream().filter(x -> x.getAsJsonObject("incomeScene").get("unread").getAsLong() > 0).count();
        return page(r, o("unhandledPlays", unhandled, "plays", Community.slice(rows, off, lim)), off, lim, rows.size());
    }

    static JsonObject story(State st, String playId) {
        JsonObject story = st.seed.getAsJsonObject("story");
        if (!str(story, "playId").equals(playId)) throw new Fail(404, 40603, "no such play " + playId);
        return story;
    }

    static Play play(State st, User u, JsonObject story) {
        return u.plays.computeIfAbsent(str(story, "playId"), k -> {
            Play p = new Play();
            p.history.add(str(story, "start"));
            return p;
        });
    }

    /** The token of the scene or node that choice names among node's choices. */
    static String choose(JsonObject node, String choice) {
        JsonArray choices = node.getAsJsonArray("choices");
        if (choices.isEmpty()) throw new Fail(400, 40604, "the story ends here");
        for (int i = 0; i < choices.size(); i++) {
            JsonObject ch = choices.get(i).getAsJsonObject();
            if (str(ch, "next").equals(choice) || str(ch, "desc").equals(choice) || String.valueOf(i).equals(choice)) {
                return str(ch, "next");
            }
        }
        if (choices.size() == 1 && choice.isEmpty()) return str(choices.get(0).getAsJsonObject(), "next");
        throw new Fail(400, 40605, "no such choice: " + choice);
    }

    static JsonObject consumeOf(JsonObject scene) {
        return scene.has("consume") ? scene.getAsJsonObject("consume") : o("type", "free", "diamonds", 0);
    }

    /** NextSceneData: the scene after the current one, token (the current scene for an empty token). */
    static JsonObject nextScene(State st, Req r, String token) {
        User u = r.user();
        JsonObject story = story(st, r.p("playId"));
        Play p = play(st, u, story);
        String current = p.history.get(p.history.size() - 1), shown = current;
        if (!token.isEmpty()) {
            if (!current.equals(token)) throw new Fail(400, 40602, "not the current scene");
            shown = leave(st, u, p, story.getAsJsonObject("scenes"), current, r);
            p.history.add(shown);
            p.reached.put(shown, System.currentTimeMillis());
            p.active = System.currentTimeMillis();
        }
        JsonObject c = st.character(str(story, "characterId"));
        return o("author", st.author(c, u, r.base()), "nextScene", scene(st, story, shown, p, r),
                "remainingSceneRewardAdQuota", Math.max(0, st.adsLeft(u)));
    }

    /**
     * The scene after current: a choice node's chosen option, else the scene's next. A break is left
     * free once its seconds are over, else paid as it asks; any other priced scene is paid on entry.
     */
    static String leave(State st, User u, Play p, JsonObject scenes, String current, Req r) {
        JsonObject sc = scenes.getAsJsonObject(current);
        String next = str(sc, "type").equals("choiceNode") ? choose(sc, r.arg("choice")) : str(sc, "next");
        if (next.isEmpty()) throw new Fail(400, 40604, "the story ends here");
        String actual = r.arg("actualConsumeType"), adToken = r.arg("consumeToken");
        if (str(sc, "type").equals("breakNode")) {
            long over = p.reached.getOrDefault(current, 0L) + sc.get("seconds").getAsLong() * 1000;
            if (System.currentTimeMillis() < over) {
                JsonObject price = consumeOf(sc);
                p.paid.put(current, st.settle(u, str(price, "type"), price.get("diamonds").getAsLong(), actual, adToken));
            }
        } else if (!str(scenes.getAsJsonObject(next), "type").equals("breakNode")) {
            JsonObject price = consumeOf(scenes.getAsJsonObject(next));
            p.paid.put(next, st.settle(u, str(price, "type"), price.get("diamonds").getAsLong(), actual, adToken));
        }
        return next;
    }

    /** SceneConsume: the price, and how the user paid ("end") or not yet ("none"). */
    static JsonObject sceneConsume(JsonObject scene, String paidWith, long startTime) {
        JsonObject c = consumeOf(scene);
        boolean paid = paidWith != null && !paidWith.equals("free");
        return o("type", str(c, "type"), "consumeStatus", paid ? "end" : "none", "diamonds", c.get("diamonds"),
                "data", o("startTime", startTime, "actualConsumeType", paid ? paidWith : "free"));
    }

    /**
     * ChatScene {type, token, payload: ScenePayload} in the app's node types: a textNode's lines, a
     * choiceNode's options (once chosen, the chosen one alone, consumed), a breakNode's seconds from
     * when it was reached, a plotNode's date.
     */
    static JsonObject scene(State st, JsonObject story, String token, Play p, Req r) {
        JsonObject scenes = story.getAsJsonObject("scenes"), sc = scenes.getAsJsonObject(token);
        int at = p.history.indexOf(token);
        String chosen = at >= 0 && at < p.history.size() - 1 ? p.history.get(at + 1) : null;
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement e : sc.has("choices") ? sc.getAsJsonArray("choices") : new JsonArray()) {
            String next = str(e.getAsJsonObject(), "next");
            if (chosen != null && !next.equals(chosen)) continue;
            JsonObject consume = sceneConsume(scenes.getAsJsonObject(next), p.paid.get(next), 0);
            if (chosen != null) consume.addProperty("consumeStatus", "end");
            nodes.add(o("desc", str(e.getAsJsonObject(), "desc"), "next", next, "consume", consume));
        }
        String bg = r.base() + "/files/" + str(story, "image");
        JsonObject payload = o("desc", sc.has("desc") ? sc.get("desc") : new JsonArray(),
                "consume", sceneConsume(sc, p.paid.get(token), p.reached.getOrDefault(token, 0L)), "url", bg,
                "duration", sc.has("seconds") ? sc.get("seconds").getAsInt() : 0, "startTime", 0, "nodeInfo", nodes,
                "plotId", "", "plotTitle", str(story, "title"), "plotDesc", "", "backgroundUrl", bg, "restartCoin", 0,
                "plotType", "", "lockStatus", "", "startCoin", 0);
        if (sc.has("plot")) {
            JsonObject plot = plot(st, str(sc, "plot"));
            Walk w = r.user().walks.get(str(plot, "plotId"));
            payload.add("consume", o("type", "free", "consumeStatus", walkStatus(plot, w),
                    "diamonds", 0, "data", o("startTime", 0, "actualConsumeType", "free")));
            for (String k : new String[] {"plotId", "plotType", "restartCoin", "startCoin"}) payload.add(k, plot.get(k));
            payload.add("plotTitle", plot.get("title"));
            payload.add("plotDesc", plot.get("desc"));
            payload.addProperty("backgroundUrl", r.base() + "/files/" + str(plot, "image"));
        }
        return o("type", str(sc, "type"), "token", token, "payload", payload);
    }

    // ---- plots: dates unlocked by intimacy level ----

    /** The bots' plots and the story's own dates. */
    static List<JsonElement> plots(State st) {
        List<JsonElement> all = new ArrayList<>(st.seed.getAsJsonArray("plots").asList());
        all.addAll(st.seed.getAsJsonObject("story").getAsJsonArray("plots").asList());
        return all;
    }

    static JsonObject plot(State st, String plotId) {
        for (JsonElement e : plots(st)) {
            if (str(e.getAsJsonObject(), "plotId").equals(plotId)) return e.getAsJsonObject();
        }
        throw new Fail(404, 40606, "no such plot " + plotId);
    }

    /** The date that a /v1/plot/ request names: by its path, its sceneToken or its playId. */
    static JsonObject plotOf(State st, Req r) {
        for (JsonElement e : plots(st)) {
            JsonObject plot = e.getAsJsonObject();
            if (str(plot, "plotId").equals(r.p("text")) || str(plot, "plotId").equals(r.arg("sceneToken"))) return plot;
        }
        for (JsonElement e : plots(st)) {
            String playId = str(st.character(str(e.getAsJsonObject(), "characterId")), "playId");
            if (!playId.isEmpty() && playId.equals(r.arg("playId"))) return e.getAsJsonObject();
        }
        throw new Fail(404, 40606, "no such plot");
    }

    static boolean ended(JsonObject plot, Walk w) {
        String last = w.history.get(w.history.size() - 1);
        return plot.getAsJsonObject("nodes").getAsJsonObject(last).getAsJsonArray("choices").isEmpty();
    }

    /** A date's consumeStatus for the user: not started ("none"), under way ("start") or ended ("end"). */
    static String walkStatus(JsonObject plot, Walk w) {
        return w == null ? "none" : ended(plot, w) ? "end" : "start";
    }

    static JsonObject plotInfo(State st, User u, JsonObject plot, String base) {
        Bot b = u.bots.get(str(plot, "characterId"));
        Walk w = u.walks.get(str(plot, "plotId"));
        String current = w == null ? str(plot, "start") : w.history.get(w.history.size() - 1);
        JsonObject node = plot.getAsJsonObject("nodes").getAsJsonObject(current);
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement e : node.getAsJsonArray("choices")) {
            nodes.add(o("desc", str(e.getAsJsonObject(), "desc"), "next", str(e.getAsJsonObject(), "next"),
                    "consume", o("type", "free", "consumeStatus", "none", "diamonds", 0, "data", o("startTime", 0, "actualConsumeType", "free"))));
        }
        String bg = base + "/files/" + str(plot, "image");
        return o("desc", node.get("desc"), "consumeStatus", walkStatus(plot, w),
                "url", bg, "duration", 0, "startTime", 0, "nodeInfo", nodes, "plotId", str(plot, "plotId"),
                "plotTitle", str(plot, "title"), "plotDesc", str(plot, "desc"), "backgroundUrl", bg,
                "restartCoin", plot.get("restartCoin"), "plotType", "textPlot",
                "lockStatus", st.level(b == null ? 0 : b.score) >= plot.get("level").getAsInt() ? "unlock" : "lock",
                "startCoin", plot.get("startCoin"));
    }

    static JsonObject plotConfig(State st, JsonObject plot, String base) {
        String bg = base + "/files/" + str(plot, "image");
        String avatar = State.url(base, str(st.character(str(plot, "characterId")), "avatar"));
        return o("plotId", str(plot, "plotId"), "backgroundUrl", bg, "sceneUrl", List.of(bg), "authorUrl", List.of(avatar));
    }

    /** Starts (startCoin) or restarts (restartCoin) a plot once its level is reached, else goes on. */
    static JsonObject into(State st, Req r) {
        User u = r.user();
        JsonObject plot = null;
        for (String key : new String[] {"plotId", "characterId", "playId", "sceneToken"}) {
            for (JsonElement e : plots(st)) {
                if (plot == null && str(e.getAsJsonObject(), "plotId").equals(r.arg(key))) plot = e.getAsJsonObject();
            }
        }
        if (plot == null) throw new Fail(404, 40606, "no such plot");
        Bot b = u.bots.get(str(plot, "characterId"));
        int need = plot.get("level").getAsInt();
        if (st.level(b == null ? 0 : b.score) < need) throw new Fail(400, 40607, "plot locked until intimacy level " + need);
        Walk w = u.walks.get(str(plot, "plotId"));
        if (w == null || r.arg("intoStatus").equals("restart") || ended(plot, w)) {
            st.spend(u, plot.get(w == null ? "startCoin" : "restartCoin").getAsLong());
            w = new Walk();
            w.history.add(str(plot, "start"));
            u.walks.put(str(plot, "plotId"), w);
        }
        return node(st, plot, w, r.base());
    }

    static JsonObject advance(State st, Req r, JsonObject plot, String choice) {
        Walk w = r.user().walks.get(str(plot, "plotId"));
        if (w == null) throw new Fail(400, 40608, "plot not started");
        String current = w.history.get(w.history.size() - 1);
        w.history.add(choose(plot.getAsJsonObject("nodes").getAsJsonObject(current), choice));
        return node(st, plot, w, r.base());
    }

    /** ChatPlotDetailData: the node the user stands on (textNode, asideNode, choiceNode, terminalNode at the end). */
    static JsonObject node(State st, JsonObject plot, Walk w, String base) {
        String token = w.history.get(w.history.size() - 1);
        JsonObject node = plot.getAsJsonObject("nodes").getAsJsonObject(token);
        JsonObject c = st.character(str(plot, "characterId"));
        List<JsonObject> choices = new ArrayList<>();
        for (JsonElement e : node.getAsJsonArray("choices")) {
            choices.add(o("desc", str(e.getAsJsonObject(), "desc"), "next", str(e.getAsJsonObject(), "next")));
        }
        List<String> lines = node.getAsJsonArray("desc").asList().stream().map(JsonElement::getAsString).toList();
        String bg = base + "/files/" + str(plot, "image"), avatar = State.url(base, str(c, "avatar"));
        return o("id", token, "authorUrl", avatar, "sceneUrl", bg, "type", str(node, "type"), "token", token,
                "payload", o("desc", String.join("\n", lines), "nodeInfo", choices, "url", bg), "plotId", str(plot, "plotId"),
                "playId", str(c, "playId"), "parentToken", str(plot, "plotId"),
                "avatar", avatar, "avatarSmall", avatar, "userName", str(c, "nickname"), "roleId", str(c, "id"));
    }
}
