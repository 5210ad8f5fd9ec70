package com.norvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's records, per user and kind ("drink", "meal", "sleep", "body", ...), in
 * memory. Each area writes its own kind and documents the fields it stores; others may read them.
 * Also the helpers the areas share to read records: when a record happened, the start of a day,
 * the user's latest body values.
 */
class Store {

    /** kg the day's calories rest on while the user has no bodyWeight */
    static final double DEFAULT_WEIGHT = 60;

    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private int nextId = 1;

    /** The live list of a user's records of one kind, oldest first */
    synchronized List<JsonObject> records(int userId, String kind) {
        String key = userId + "/" + kind;
        List<JsonObject> list = records.get(key);
        if (list == null) {
            list = new ArrayList<>();
            records.put(key, list);
        }
        return list;
    }

    /** Adds a record with a new "id" and returns it */
    synchronized JsonObject add(int userId, String kind, JsonObject record) {
        record.addProperty("id", nextId++);
        records(userId, kind).add(record);
        return record;
    }

    /** A copy of the user's records of one kind, oldest first */
    synchronized List<JsonObject> copy(int userId, String kind) {
        return new ArrayList<>(records(userId, kind));
    }

    /**
     * The latest value of name among the user's "body" records (by timeOf; of equal times the one
     * stored last), null when none has it
     */
    synchronized String latestBody(int userId, String name) {
        JsonObject latest = null;
        for (JsonObject body : records(userId, "body")) {
            if (has(body, name) && (latest == null || timeOf(body) >= timeOf(latest))) {
                latest = body;
            }
        }
        return latest == null ? null : latest.get(name).getAsString();
    }

    /** The user's latest bodyWeight in kg, else DEFAULT_WEIGHT */
    double weight(int userId) {
        String weight = latestBody(userId, "bodyWeight");
        return weight == null ? DEFAULT_WEIGHT : Double.parseDouble(weight);
    }

    /** Whether the object has the member and it is not null */
    static boolean has(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull();
    }

    /** When a record happened: its "time", a sleep's "end", a plan's "joinDate"; else now */
    static long timeOf(JsonObject record) {
        for (String name : new String[]{"time", "end", "joinDate"}) {
            if (has(record, name)) {
                return record.get(name).getAsLong();
            }
        }
        return System.currentTimeMillis();
    }

    /** Millis of the midnight that starts the day of time */
    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The same time of day, days later (earlier when negative) */
    static long addDays(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }
}
