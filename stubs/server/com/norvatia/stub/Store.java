package com.norvatia.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's records, per user and kind ("drink", "meal", "sleep", "body", ...), in
 * memory. Each area writes its own kind and documents the fields it stores; others may read them.
 */
class Store {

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
}
