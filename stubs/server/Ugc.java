/*
 * Stand-in for the app's server: UGC characters, text and image audits, random prompts, tags and
 * image generation; daily bonus, share bonus and tasks. The audit rejects text holding a word of
 * the seed's audit list, and an image this server doesn't hold. Bonuses and task rewards are
 * recorded but pay no diamonds: the balance only moves through the pay centre.
 */
package server;

import static server.State.str;
import static server.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import server.State.User;
import server.StubServer.Fail;
import server.StubServer.Req;

final class Ugc {

    private Ugc() { }

    static void register(StubServer s) {
        State st = s.state;
        s.get("/v1/ugc/characters", r -> {
            User u = r.user();
            List<JsonObject> mine = mine(st, u);
            return o("characters", mine.stream().map(c -> st.characterJson(c, u, r.base())).toList(),
                    "remaining", st.seed.get("ugcLimit").getAsInt() - mine.size());
        });
        // UgcDraftData: a new character of the user's, public unless accessMode says "private"; its avatar is
        // the draft's cropped one (avatarSmall), else the chosen image
        s.post("/v1/ugc/characters", r -> {
            User u = r.user();
            JsonObject d = r.json();
            if (str(d, "nickname").isBlank()) throw new Fail(400, 40701, "nickname missing");
            if (mine(st, u).size() >= st.seed.get("ugcLimit").getAsInt()) throw new Fail(400, 40702, "no character slots left");
            String text = String.join(" ", str(d, "nickname"), str(d, "job"), str(d, "systemPrompt"),
                    str(d, "introPrompt"), str(d, "greetingPrompt"));
            JsonArray tags = new JsonArray();
            if (d.has("playTags") && d.get("playTags").isJsonArray()) {
                d.getAsJsonArray("playTags").forEach(t -> tags.add(str(t.getAsJsonObject(), "Name")));
            }
            JsonObject c = o("id", st.newId(), "nickname", str(d, "nickname").trim(), "gender", str(d, "gender"), "age", 0,
                    "job", str(d, "job"), "description", str(d, "introPrompt"), "introPrompt", str(d, "introPrompt"),
                    "greetingPrompt", str(d, "greetingPrompt"), "systemPrompt", str(d, "systemPrompt"), "tags", tags,
                    "avatar", str(d, str(d, "avatarSmall").isBlank() ? "avatar" : "avatarSmall"), "creator", u.id, "createdTime", System.currentTimeMillis(), "likes", 0, "rounds", 0,
                    "playId", "", "accessMode", "private".equals(str(d, "accessMode")) ? "private" : "public",
                    "auditStatus", st.banned(text) == null ? "pass" : "reject");
            st.characters.put(str(c, "id"), c);
            st.count(u, "ugc");
            if (st.publicCharacters().contains(c)) st.addFeed(u.id, c);
            return st.characterJson(c, u, r.base());
        });
        s.post("/v1/audit/text", r -> {
            r.user();
            return audit(r, st.banned(r.arg("payload")) == null);
        });
        s.post("/v1/audit/image", r -> {
            r.user();
            String url = r.arg("payload");
            int at = url.indexOf("/files/");
            return audit(r, at >= 0 && st.files.containsKey(url.substring(at + 7)));
        });
        // UgcPromptsRandomReq {gender}: one random pick of each part from the seed's lists for that gender
        s.post("/v1/ugc/prompts/random", r -> {
            r.user();
            JsonObject set = promptSet(st, r.arg("gender"));
            return o("nickname", pick(st, set, "nicknames"), "systemPrompt", pick(st, set, "systemPrompts"),
                    "introPrompt", pick(st, set, "introPrompts"), "greetingPrompt", pick(st, set, "greetingPrompts"));
        });
        s.get("/v1/ugc/prompt/image", r -> {
            r.user();
            return o("prompt", pick(st, promptSet(st, r.arg("gender")), "imagePrompts"));
        });
        s.get("/v1/ugc/tags", r -> {
            JsonObject byCategory = new JsonObject();
            for (JsonElement t : st.seed.getAsJsonArray("tags")) {
                String cat = str(t.getAsJsonObject(), "category");
                if (!byCategory.has(cat)) byCategory.add(cat, new JsonArray());
                byCategory.getAsJsonArray(cat).add(str(t.getAsJsonObject(), "name"));
            }
            List<JsonObject> candidates = new ArrayList<>();
            byCategory.entrySet().forEach(e -> candidates.add(o("category", e.getKey(),
                    "tags", st.playTags(o("tags", e.getValue())))));
            return o("candidates", candidates);
        });
        // GenerateImageRequest: four images, ready after seed "generateSeconds"; colours follow the prompt;
        // with a reference image that this server holds, the first image is that reference
        s.post("/v1/ugc/prompt/generate-image", r -> {
            User u = r.user();
            String prompt = r.arg("imagePrompt"), style = r.arg("imageStyle"), reference = r.arg("referenceImage");
            Object[] held = reference.contains("/files/") ? st.files.get(reference.substring(reference.indexOf("/files/") + 7)) : null;
            if (prompt.isBlank() && held == null) throw new Fail(400, 40703, "image prompt missing");
            String taskId = st.newId();
            long now = System.currentTimeMillis();
            String verdict = st.banned(prompt) == null ? "pass" : "reject";
            String[] shapes = {"circle", "square", "triangle", "diamond"};
            List<JsonObject> images = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int rgb = (prompt + "|" + style + "|" + i).hashCode() & 0xffffff;
                String name = "g" + taskId + "-" + i + ".png";
                st.files.put(name, i == 0 && held != null ? held : new Object[] {"image/png", StubServer.png(256, 256, 0xff000000 | rgb, shapes[i])});
                images.add(o("url", "/files/" + name, "verifyResult", verdict, "style", style));
            }
            st.imageTasks.put(taskId, o("owner", u.id, "prompt", prompt, "images", images, "startAt", now,
                    "expectFinishAt", now + st.seed.get("generateSeconds").getAsLong() * 1000));
            return o("taskId", taskId, "prompt", prompt, "status", "processing");
        });
        s.get("/v1/ugc/prompt/generate-image", r -> {
            User u = r.user();
            JsonObject t = st.imageTasks.get(r.arg("taskId"));
            if (t == null || !str(t, "owner").equals(u.id)) throw new Fail(404, 40704, "no such task");
            boolean done = System.currentTimeMillis() >= t.get("expectFinishAt").getAsLong();
            return o("status", done ? "finished" : "processing", "prompt", str(t, "prompt"),
                    "images", done ? State.absolute(t.get("images"), r.base()) : new JsonArray(),
                    "startAt", t.get("startAt"), "expectFinishAt", t.get("expectFinishAt"));
        });

        // bonus: a seven-day check-in cycle; today's day may be claimed once
        s.get("/v1/bonus/status", r -> {
            User u = r.user();
            List<JsonObject> open = new ArrayList<>();
            if (!u.checkIns.contains(State.today())) {
                open.add(o("activityType", "checkIn", "activityName", "Daily check-in", "bonusType", "diamonds"));
            }
            return open;
        });
        s.post("/v1/bonus/daily", r -> checkInDays(st, r.user()));
        // CheckInInfo {activityType, activityId}: claims the named day, which must be today's, and adds its diamonds to the balance
        s.post("/v1/bonus/checkIn", r -> {
            User u = r.user();
            JsonObject day = checkInDays(st, u).stream().filter(d -> str(d, "id").equals(r.arg("activityId"))).findFirst()
                    .orElseThrow(() -> new Fail(404, 40804, "no such check-in day"));
            if (!str(day, "status").equals("activeClaimable")) throw new Fail(400, 40801, "day is " + str(day, "status"));
            u.checkIns.add(State.today());
            u.balance += day.get("bonusQuality").getAsLong();
            st.count(u, "checkIn");
            List<JsonObject> days = checkInDays(st, u);
            days.removeIf(d -> !str(d, "id").equals(str(day, "id")));
            return days;
        });
        s.get("/v1/bonus/share", r -> share(st, r.user()));
        s.post("/v1/bonus/share", r -> {
            User u = r.user();
            st.count(u, "share");
            return share(st, u);
        });

        s.get("/v1/tasks", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("tasks")) list.add(task(st, u, e.getAsJsonObject(), r.base()));
            return o("taskList", list);
        });
        // SubmitTaskProgress {taskId, totalFinishCount, receiveCount}: claims a finished task; its reward goes to the balance
        s.post("/v1/tasks/progress", r -> {
            User u = r.user();
            JsonObject spec = null;
            for (JsonElement e : st.seed.getAsJsonArray("tasks")) {
                if (str(e.getAsJsonObject(), "id").equals(r.arg("taskId"))) spec = e.getAsJsonObject();
            }
            if (spec == null) throw new Fail(404, 40802, "no such task");
            JsonObject t = task(st, u, spec, r.base());
            if (!str(t, "status").equals("unclaimed")) throw new Fail(400, 40803, "task is " + str(t, "status"));
            u.claimed.add(claimKey(spec));
            u.balance += spec.get("reward").getAsLong();
            return o("tasks", List.of(o("taskId", str(spec, "id"), "taskType", "daily".equals(str(spec, "timeType")) ? "DAILY" : "ONCE",
                    "taskBizType", str(spec, "event"), "taskDoneNum", t.get("currentCount"), "taskTotalNum", t.get("totalCount"),
                    "updatedTime", System.currentTimeMillis(), "taskStatus", "rewarded",
                    "reward", o("rewardId", str(spec, "id"), "rewardType", "diamonds", "rewardNum", spec.get("reward")))));
        });
    }

    static List<JsonObject> mine(State st, User u) {
        return st.characters.values().stream().filter(c -> str(c, "creator").equals(u.id) && c.has("accessMode")).toList();
    }

    static JsonObject audit(Req r, boolean passed) {
        return o("result", passed ? "pass" : "reject", "auditPassed", passed, "payload", r.arg("payload"));
    }

    static JsonObject promptSet(State st, String gender) {
        JsonObject prompts = st.seed.getAsJsonObject("prompts");
        return prompts.getAsJsonObject(prompts.has(gender) ? gender : "other");
    }

    static String pick(State st, JsonObject set, String key) {
        JsonArray list = set.getAsJsonArray(key);
        return list.get(st.random.nextInt(list.size())).getAsString();
    }

    /** DailBonus list of the current seven-day cycle, which starts again after its last day. */
    static List<JsonObject> checkInDays(State st, User u) {
        LocalDate today = LocalDate.parse(State.today());
        if (u.cycleStart == null || !LocalDate.parse(u.cycleStart).plusDays(7).isAfter(today)) u.cycleStart = today.toString();
        LocalDate start = LocalDate.parse(u.cycleStart);
        JsonArray amounts = st.seed.getAsJsonArray("checkInDiamonds");
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            boolean claimed = u.checkIns.contains(day.toString());
            String status = claimed ? "claimed" : day.isBefore(today) ? "expiredNotClaimed"
                    : day.isEqual(today) ? "activeClaimable" : "upcomingNotParticipated";
            days.add(o("id", "checkIn-" + day, "finishDate", day.toString(), "status", status, "bonusType", "diamonds",
                    "bonusQuality", amounts.get(i).getAsInt(), "bonusDelivered", false, "bonusName", "Day " + (i + 1)));
        }
        return days;
    }

    static JsonObject share(State st, User u) {
        return o("dailyShareCount", st.counted(u, "share", true), "nextShareReward", st.seed.get("shareReward").getAsInt());
    }

    static String claimKey(JsonObject spec) {
        return ("daily".equals(str(spec, "timeType")) ? State.today() + ":" : "") + str(spec, "id");
    }

    /** MeowTask: progress counted from the user's own actions; "unfinished", "unclaimed" or "finished". */
    static JsonObject task(State st, User u, JsonObject spec, String base) {
        boolean daily = "daily".equals(str(spec, "timeType"));
        int total = spec.get("total").getAsInt();
        int done = Math.min(total, st.counted(u, str(spec, "event"), daily));
        String status = u.claimed.contains(claimKey(spec)) ? "finished" : done >= total ? "unclaimed" : "unfinished";
        return o("currentCount", done, "groupId", daily ? "daily" : "achievement", "id", str(spec, "id"),
                "reward", spec.get("reward"), "status", status, "subTitle", str(spec, "subTitle"),
                "imageUrl", base + "/files/" + str(spec, "image"), "title", str(spec, "title"), "totalCount", total,
                "timeType", str(spec, "timeType"), "showCurrentCount", done, "showTotalCount", total);
    }
}
