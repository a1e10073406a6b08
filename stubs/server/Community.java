/*
 * Stand-in for the app's server: characters (swipe deck, unlock, like, detail, report, recall),
 * swipe bundles, explore channels and banners, creators, follow/unfollow and the lists, feeds and
 * notifications.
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
import server.State.User;
import server.StubServer.Fail;
import server.StubServer.Req;

final class Community {

    private Community() { }

    static void register(StubServer s) {
        State st = s.state;
        // the swipe deck: public characters the user has neither met nor made, as many as swipes left
        s.get("/v1/characters", r -> {
            User u = r.user();
            List<JsonObject> deck = new ArrayList<>();
            for (JsonObject c : st.publicCharacters()) {
                if (!u.matched.contains(str(c, "id")) && !str(c, "creator").equals(u.id)) deck.add(c);
            }
            return charactersData(st, r, u, deck.subList(0, Math.max(0, Math.min(deck.size(), st.swipesLeft(u)))), false);
        });
        s.get("/v1/characters/{id}", r -> {
            User u = r.user();
            return charactersData(st, r, u, List.of(st.character(r.p("id"))), u.matched.contains(r.p("id")));
        });
        // UnlockCharacterData: unlockType "accept" meets the character and opens its chat; any other passes
        s.post("/v1/characters/{id}", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            String id = r.p("id");
            boolean accept = r.arg("unlockType").isEmpty() || r.arg("unlockType").equals("accept");
            if (!u.matched.contains(id)) {
                // 120001: the code that the app reads as the day's swipes spent
                if (st.swipesLeft(u) <= 0) throw new Fail(400, 120001, "no swipes left today");
                st.count(u, "swipe");
                if (accept) {
                    u.matched.add(id);
                    Chat.open(st, u, c);
                }
            }
            JsonObject data = charactersData(st, r, u, List.of(c), u.matched.contains(id));
            data.add("resourcePack", st.changeIntimacy(c, st.bot(u, id), 0, st.bot(u, id).relationship));
            return data;
        });
        // UnlockSwipeCardData: redeemType "ad" (redeemToken from the ad) or "diamonds" buys a bundle of swipes
        s.post("/v1/swipe/redeem", r -> {
            User u = r.user();
            JsonObject swipe = st.cfg().getAsJsonObject("iap").getAsJsonObject("swipe");
            int bundle;
            if (r.arg("redeemType").equals("ad")) {
                st.watchAd(u, r.arg("redeemToken"));
                bundle = st.num(swipe, "rewardAdUnlock.bundleProfiles");
            } else if (r.arg("redeemType").equals("diamonds")) {
                st.spend(u, st.num(swipe, "diamondsUnlock.bundleDiamonds"));
                bundle = st.num(swipe, "diamondsUnlock.bundleProfiles");
            } else {
                throw new Fail(400, 40206, "redeemType must be ad or diamonds");
            }
            for (int i = 0; i < bundle; i++) st.count(u, "swipeBundle");
            return charactersData(st, r, u, List.of(), false);
        });
        s.post("/v1/recall/verify", r -> {
            User u = r.user();
            return charactersData(st, r, u, List.of(st.character(r.arg("characterId"))), u.matched.contains(r.arg("characterId")));
        });
        s.post("/v1/characters/{id}/like", r -> {
            User u = r.user();
            JsonObject c = st.character(r.p("id"));
            if (u.liked.add(r.p("id"))) {
                st.count(u, "like");
                st.notify(str(c, "creator"), "likeEvent", u, r.p("id"));
            }
            return o("meta", o("code", 0, "message", "ok"), "timestamp", System.currentTimeMillis());
        });
        s.post("/v1/characters/{id}/unlike", r -> {
            st.character(r.p("id"));
            r.user().liked.remove(r.p("id"));
            return o("meta", o("code", 0, "message", "ok"), "timestamp", System.currentTimeMillis());
        });
        s.get("/v1/characters/{id}/detail", r -> o("character", st.characterJson(st.character(r.p("id")), r.user(), r.base())));
        s.get("/v1/characters/{id}/report/detail", r -> {
            st.character(r.p("id"));
            return o("reported", r.user().reported.contains(r.p("id")));
        });
        s.post("/v1/characters/{id}/report", r -> {
            st.character(r.p("id"));
            r.user().reported.add(r.p("id"));
            return o("reported", true);
        });

        s.get("/v1/users/{uid}", r -> o("user", st.creator(r.p("uid"), r.user(), r.base())));
        s.get("/v1/users/{uid}/characters/like", r -> {
            User viewer = r.user();
            User u = known(st, r.p("uid"));
            List<JsonObject> list = st.publicCharacters().stream().filter(c -> u.liked.contains(str(c, "id"))).toList();
            return characterPage(st, r, viewer, list);
        });
        s.get("/v1/users/{uid}/characters/ugc", r -> {
            User viewer = r.user();
            String uid = known(st, r.p("uid")).id;
            List<JsonObject> list = (uid.equals(viewer.id) ? new ArrayList<>(st.characters.values()) : st.publicCharacters())
                    .stream().filter(c -> str(c, "creator").equals(uid)).toList();
            return characterPage(st, r, viewer, list);
        });
        s.get("/v1/users/{uid}/following", r -> {
            User viewer = r.user();
            List<String> ids = new ArrayList<>(known(st, r.p("uid")).following);
            int off = r.intArg("offset", 0), lim = r.intArg("limit", 20);
            List<JsonObject> users = slice(ids, off, lim).stream().map(id -> st.creator(id, viewer, r.base())).toList();
            return page(r, o("users", users), off, lim, ids.size());
        });
        // the users who follow {uid}, in the order they were registered
        s.get("/v1/users/{uid}/followers", r -> {
            User viewer = r.user();
            String uid = known(st, r.p("uid")).id;
            List<String> ids = st.users.values().stream().filter(x -> x.following.contains(uid)).map(x -> x.id).toList();
            int off = r.intArg("offset", 0), lim = r.intArg("limit", 20);
            List<JsonObject> users = slice(ids, off, lim).stream().map(id -> st.creator(id, viewer, r.base())).toList();
            return page(r, o("users", users), off, lim, ids.size());
        });
        s.post("/v1/relationship/{id}/follow", r -> {
            User u = r.user();
            String other = known(st, r.p("id")).id;
            if (other.equals(u.id)) throw new Fail(400, 40301, "can't follow yourself");
            if (u.following.add(other)) {
                st.count(u, "follow");
                st.notify(other, "followEvent", u, null);
            }
            return o("userId", other, "relationship", "follow");
        });
        s.post("/v1/relationship/{id}/unfollow", r -> {
            User u = r.user();
            u.following.remove(known(st, r.p("id")).id);
            return o("userId", r.p("id"), "relationship", "unfollow");
        });

        // feeds: characters published by the creators the user follows, newest first
        s.get("/v1/feeds", r -> {
            User u = r.user();
            long from = r.intArg("from_feed_id", 0);
            int lim = r.intArg("limit", 20);
            List<JsonObject> mine = followedFeeds(st, u);
            List<JsonObject> older = mine.stream().filter(f -> from <= 0 || f.get("id").getAsLong() < from).toList();
            if (from <= 0 && !mine.isEmpty()) u.feedsRead = mine.get(0).get("id").getAsLong();
            List<JsonObject> feeds = slice(older, 0, lim).stream().map(f -> o("id", f.get("id"), "feedType", "character",
                    "creator", st.creator(str(f, "creator"), u, r.base()),
                    "character", st.characterJson(st.character(str(f, "character")), u, r.base()),
                    "createdTime", f.get("created"))).toList();
            return page(r, o("feeds", feeds), 0, lim, older.size());
        });
        s.get("/v1/feeds/unreadCounter", r -> {
            User u = r.user();
            return o("feedsUnreadCount", followedFeeds(st, u).stream().filter(f -> f.get("id").getAsLong() > u.feedsRead).count());
        });
        s.get("/v1/notifications", r -> {
            User u = r.user();
            long from = r.intArg("from_id", 0);
            int lim = r.intArg("limit", 20);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = st.notifications.size() - 1; i >= 0; i--) {
                JsonObject n = st.notifications.get(i);
                if (str(n, "to").equals(u.id) && (from <= 0 || n.get("id").getAsLong() < from)) mine.add(n);
            }
            List<JsonObject> items = slice(mine, 0, lim).stream().map(n -> {
                User by = st.users.get(str(n, "from"));
                JsonObject c = n.has("character") ? st.characters.get(str(n, "character")) : null;
                String name = by.nickname.isEmpty() ? "User " + by.id : by.nickname;
                String desc = c == null ? name + " followed you" : name + " liked " + str(c, "nickname");
                return o("id", n.get("id"), "notifyType", str(n, "type"), "notifyDesc", desc, "createdTime", n.get("created"),
                        "user", st.creator(by.id, u, r.base()), "character", c == null ? null : st.characterJson(c, u, r.base()));
            }).toList();
            return page(r, o("notifications", items), 0, lim, mine.size());
        });

        s.get("/v1/ugc/explore", r -> {
            User u = r.user();
            JsonArray channels = new JsonArray();
            for (JsonElement ch : st.seed.getAsJsonArray("channels")) {
                List<JsonObject> list = channelCharacters(st, ch.getAsJsonObject(), "");
                channels.add(o("channel", channel(st, ch.getAsJsonObject(), list, r.base()),
                        "characters", slice(list, 0, 6).stream().map(c -> st.characterJson(c, u, r.base())).toList()));
            }
            return o("channels", channels);
        });
        s.get("/v1/ugc/channel/{id}", r -> {
            User u = r.user();
            JsonObject ch = null;
            for (JsonElement e : st.seed.getAsJsonArray("channels")) {
                if (str(e.getAsJsonObject(), "id").equals(r.p("id"))) ch = e.getAsJsonObject();
            }
            if (ch == null) throw new Fail(404, 40403, "no such channel");
            List<JsonObject> list = channelCharacters(st, ch, r.arg("type"));
            int off = r.intArg("offset", 0), lim = r.intArg("limit", 20);
            return page(r, o("channel", channel(st, ch, list, r.base()),
                    "characters", slice(list, off, lim).stream().map(c -> st.characterJson(c, u, r.base())).toList()), off, lim, list.size());
        });
        s.get("/v1/ugc/banners", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                list.add(o("id", str(b, "id"), "image", r.base() + "/files/" + str(b, "image"), "gotoUrl", str(b, "gotoUrl")));
            }
            return o("open", list.size() > 0, "bannerList", list);
        });
    }

    static JsonObject charactersData(State st, Req r, User u, List<JsonObject> list, boolean matched) {
        JsonObject q = st.quota(u);
        return o("characters", list.stream().map(c -> st.characterJson(c, u, r.base())).toList(),
                "remainingSwipeQuota", q.get("remainingSwipeQuota"), "remainingSwipeRewardAdQuota", q.get("remainingSwipeRewardAdQuota"),
                "matched", matched);
    }

    static JsonObject characterPage(State st, Req r, User viewer, List<JsonObject> list) {
        int off = r.intArg("offset", 0), lim = r.intArg("limit", 20);
        return page(r, o("characters", slice(list, off, lim).stream().map(c -> st.characterJson(c, viewer, r.base())).toList()),
                off, lim, list.size());
    }

    static User known(State st, String id) {
        User u = st.users.get(id);
        if (u == null) throw new Fail(404, 40401, "no such user " + id);
        return u;
    }

    static List<JsonObject> followedFeeds(State st, User u) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = st.feeds.size() - 1; i >= 0; i--) {
            if (u.following.contains(str(st.feeds.get(i), "creator"))) list.add(st.feeds.get(i));
        }
        return list;
    }

    /** A channel's characters: "hot" by likes, "new" by age, "tag" those with its tag. */
    static List<JsonObject> channelCharacters(State st, JsonObject ch, String type) {
        String kind = type.isEmpty() ? str(ch, "type") : type;
        List<JsonObject> list = new ArrayList<>(st.publicCharacters());
        switch (kind) {
            case "hot" -> list.sort(Comparator.comparingLong((JsonObject c) -> st.characterJson(c, null, "")
                    .getAsJsonObject("characterStats").get("likes").getAsLong()).reversed());
            case "tag" -> list.removeIf(c -> !c.getAsJsonArray("tags").toString().contains("\"" + str(ch, "tag") + "\""));
            default -> list.sort(Comparator.comparingLong((JsonObject c) -> c.get("createdTime").getAsLong()).reversed());
        }
        return list;
    }

    static JsonObject channel(State st, JsonObject ch, List<JsonObject> list, String base) {
        long updated = list.stream().mapToLong(c -> c.get("createdTime").getAsLong()).max().orElse(st.started);
        return o("title", str(ch, "title"), "icon", base + "/files/" + str(ch, "icon"), "id", str(ch, "id"),
                "updatedTime", updated, "type", str(ch, "type"), "showMore", list.size() > 6);
    }

    static <T> List<T> slice(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(0, offset), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(0, limit)));
    }
}
