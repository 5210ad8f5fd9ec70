package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The API stand-in's part for Sleep: store a sleep, the day's sleep.
 *
 * <p>upSleepRecord/{type}/{slwkTime}: type 0 opens the user's sleep at slwkTime (millis), type 1
 * closes it at slwkTime and stores it as kind "sleep": {"start": millis, "end": millis} (Home's
 * health day reads these). The night screen sends a start each time it opens, again after a
 * restart in the middle of a sleep, so a start while a sleep is open keeps the first one; an end
 * with no open sleep stores nothing. Both answer the words for the screen (SleepBean.soulSoother:
 * author, content), one of data/soul_soothers.json per day of slwkTime.</p>
 */
class Sleeps {

    static final String KIND = "sleep";

    private final ApiServer server;
    /** userId -> start of the sleep under way */
    private final Map<Integer, Long> openSleeps = new HashMap<>();

    Sleeps(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/sleep/upSleepRecord/{type}/{slwkTime}", this::upSleepRecord);
    }

    private JsonElement upSleepRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        long time = ApiServer.time(call.path("slwkTime"));
        String type = call.path("type");
        synchronized (openSleeps) {
            if ("0".equals(type)) {
                if (!openSleeps.containsKey(userId)) {
                    openSleeps.put(userId, time);
                }
            } else if ("1".equals(type)) {
                Long start = openSleeps.remove(userId);
                if (start != null) {
                    JsonObject record = new JsonObject();
                    record.addProperty("start", start);
                    record.addProperty("end", time);
                    server.store.add(userId, KIND, record);
                }
            } else {
                throw new ApiServer.Refused("1000", "不支持的睡眠记录类型: " + type);
            }
        }
        JsonArray soothers = ApiServer.data("soul_soothers.json").getAsJsonArray();
        JsonObject result = new JsonObject();
        result.add("soulSoother", soothers.get((int) (TimeUnit.MILLISECONDS.toDays(time) % soothers.size())));
        return result;
    }
}
