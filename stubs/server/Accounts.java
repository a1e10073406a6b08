/*
 * Stand-in for the app's server: sessions (device token, Facebook and Google grants, sign-out),
 * profile, upload and the files it serves, global config, devices, IM registration, the foul-word
 * list and /v1/monitor.
 */
package server;

import static server.State.str;
import static server.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.State.User;
import server.StubServer.Fail;
import server.StubServer.Out;
import server.StubServer.Req;

final class Accounts {

    private Accounts() { }

    static void register(StubServer s) {
        State st = s.state;
        s.route("DELETE", "/v1/session", r -> signOut(st, r));
        s.post("/v1/session", r -> r.json().has("authType") ? signIn(st, r) : signOut(st, r));

        s.get("/v1/profile", r -> st.authUser(r.user(), r.base()));
        s.any("/v1/profile", r -> updateProfile(st, r));

        s.post("/v1/upload", r -> {
            r.user();
            Object[] part = r.filePart();
            String name = "u" + st.newId() + "-" + ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
            byte[] bytes = (byte[]) part[2];
            st.files.put(name, new Object[] {part[1], bytes});
            return o("media", List.of(o("url", r.base() + "/files/" + name, "mediaType", part[1],
                    "name", name, "size", bytes.length, "duration", 0)));
        });
        s.get("/files/{name}", r -> {
            Object[] f = st.files.get(r.p("name"));
            if (f == null) throw new Fail(404, 40402, "no such file");
            return new Out(200, (String) f[0], (byte[]) f[1]);
        });

        s.get("/v1/cfgs", r -> config(st, r.base()));
        s.get("/v1/foulWords", r -> {
            JsonObject audit = st.seed.getAsJsonObject("audit");
            return Out.json(200, o("exact", audit.get("exact"), "contains", audit.get("words")));
        });
        s.any("/v1/devices", r -> {
            JsonObject d = r.json().deepCopy();
            String key = str(d, "identifier").isEmpty() ? st.newId() : str(d, "identifier");
            JsonObject known = st.devices.get(key);
            d.addProperty("id", known == null ? "d" + st.newId() : str(known, "id"));
            st.devices.put(key, d);
            return o("devices", List.of(d));
        });
        s.any("/v1/im/registerIM", r -> {
            User u = r.user();
            String token = st.newToken();
            st.imTokens.put(token, u.id);
            return o("userId", u.id, "token", token);
        });
        s.post("/v1/monitor", r -> {
            Map<String, String> fields = new LinkedHashMap<>();
            r.json().entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
            st.monitor.add(fields);
            if (st.monitor.size() > 1000) st.monitor.remove(0);
            return o("received", st.monitor.size());
        });
    }

    /**
     * LoginSignInData: authType "deviceToken" (device.identifier names the guest) or "oauth" with
     * oauth {thirdPartType "oauth-facebook"|"oauth-google", thirdPartId, thirdPartToken}. The
     * provider's token can't be checked here; the same id or token signs in the same user.
     */
    static JsonObject signIn(State st, Req r) {
        JsonObject b = r.json();
        JsonObject oauth = b.has("oauth") && b.get("oauth").isJsonObject() ? b.getAsJsonObject("oauth") : new JsonObject();
        JsonObject device = b.has("device") && b.get("device").isJsonObject() ? b.getAsJsonObject("device") : new JsonObject();
        String grant = str(b, "authType").equals("oauth") ? str(oauth, "thirdPartType") : str(b, "authType");
        if (!enabled(st, grant)) throw new Fail(400, 40010, "sign-in by " + grant + " is turned off");
        String deviceId = firstOf(str(device, "identifier"), str(device, "id"), str(b, "deviceIdentifier"));
        if (deviceId.isEmpty() && device.has("identifiers") && device.getAsJsonArray("identifiers").size() > 0) {
            deviceId = str(device.getAsJsonArray("identifiers").get(0).getAsJsonObject(), "token");
        }
        String key = switch (grant) {
            case "deviceToken" -> deviceId.isEmpty() ? null : "device:" + deviceId;
            case "oauth-google", "oauth-facebook" -> {
                String id = firstOf(str(oauth, "thirdPartId"), str(oauth, "thirdPartToken"));
                yield id.isEmpty() ? null : grant + ":" + id;
            }
            default -> throw new Fail(400, 40011, "unknown grant type " + grant);
        };
        if (key == null) throw new Fail(400, 40012, "no device identifier or third-party token");
        User u = st.users.get(st.userByKey.get(key));
        if (u == null) {
            u = new User(st.newId());
            u.formal = !grant.equals("deviceToken");
            u.grant = grant;
            u.balance = st.seed.getAsJsonObject("pay").get("balance").getAsLong();
            st.users.put(u.id, u);
            st.userByKey.put(key, u.id);
        }
        u.deviceId = deviceId;
        String token = st.newToken(), session = st.newToken();
        st.tokens.put(token, u.id);
        st.tokens.put(session, u.id);
        return o("accessToken", token, "deviceIdentifier", deviceId,
                "expireAfter", st.seed.get("sessionSeconds").getAsLong(), "user", st.authUser(u, r.base()),
                "sessionId", session, "relay", false);
    }

    /** Ends every session of the signed-in user. */
    static Object signOut(State st, Req r) {
        User u = r.user();
        st.tokens.values().removeIf(u.id::equals);
        return null;
    }

    static boolean enabled(State st, String grant) {
        JsonObject cfg = st.cfg();
        String type = grant.startsWith("oauth-") ? "oauth" : grant;
        for (JsonElement a : cfg.getAsJsonArray("authorization")) {
            if (str(a.getAsJsonObject(), "authType").equals(type) && !a.getAsJsonObject().get("enabled").getAsBoolean()) return false;
        }
        for (JsonElement a : cfg.getAsJsonArray("OAuth")) {
            if (str(a.getAsJsonObject(), "OAuthType").equals(grant) && !a.getAsJsonObject().get("enabled").getAsBoolean()) return false;
        }
        return true;
    }

    /** AuthUser fields sent (source=register or update) replace the stored ones; a nickname is audited. */
    static JsonObject updateProfile(State st, Req r) {
        User u = r.user();
        JsonObject b = r.json();
        if (b.has("nickname") && !b.get("nickname").isJsonNull()) {
            String nick = b.get("nickname").getAsString().trim();
            if (st.banned(nick) != null) throw new Fail(400, 40013, "nickname not allowed");
            u.nickname = nick;
        }
        if (b.has("avatar") && !b.get("avatar").isJsonNull()) u.avatar = b.get("avatar").getAsString();
        if (b.has("lookingForGender") && !b.get("lookingForGender").isJsonNull()) u.lookingForGender = b.get("lookingForGender").getAsString();
        if (b.has("countryCode") && !b.get("countryCode").isJsonNull()) u.countryCode = b.get("countryCode").getAsString();
        return st.authUser(u, r.base());
    }

    /** CfgsData: the seed's config, with sign-up avatars and gift prices added and file URLs made whole. */
    static JsonObject config(State st, String base) {
        JsonObject cfg = State.absolute(st.cfg(), base).getAsJsonObject();
        JsonArray avatars = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("signUpAvatars")) {
            JsonObject a = e.getAsJsonObject();
            avatars.add(o("avatar", base + "/files/" + str(a, "image"), "nickname", str(a, "nickname"),
                    "gender", str(a, "gender"), "race", str(a, "race"), "isSelect", false));
        }
        cfg.add("avatars", avatars);
        JsonObject gifts = st.seed.getAsJsonObject("gifts");
        cfg.add("intimacyGift", o("normalGiftDiamond", st.num(gifts, "normal.diamonds"),
                "blockedGiftDiamond", st.num(gifts, "blocked.diamonds"), "resetGiftDiamond", st.num(gifts, "reset.diamonds")));
        return cfg;
    }

    static String firstOf(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }
}
