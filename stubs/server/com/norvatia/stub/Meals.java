package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The API stand-in's part for Meals: food records per meal and date, delete, recommendations, the day's state, main tasks. */
class Meals {

    /** A portion as the app writes it (mqfSize): the count, then the unit, e.g. "1.5碗" */
    private static final Pattern PORTION = Pattern.compile("^\\s*([0-9]+(?:\\.[0-9]+)?)?\\s*(.*?)\\s*$");

    private final ApiServer server;

    Meals(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/eating/upDietRecord/{dataCategory}", this::upDietRecord);
    }

    /**
     * FoodRecordParams: each record of dietRecord is one food eaten, kept as a "meal" record (its
     * dietRecordId is its id). dataCategory is kept with it (3: added from the food search).
     * Answers a MainTaskBean.
     */
    private JsonElement upDietRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonElement records = call.body.get("dietRecord");
        if (records == null || !records.isJsonArray() || records.getAsJsonArray().size() == 0) {
            throw new ApiServer.Refused("1000", "没有饮食记录");
        }
        for (JsonElement element : records.getAsJsonArray()) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject meal = new JsonObject();
            meal.addProperty("time", number(sent, "mealDate", System.currentTimeMillis()));
            meal.addProperty("mealType", number(sent, "mealClassify", 1));
            meal.addProperty("name", name(sent));
            meal.addProperty("calorie", number(sent, "mqfCalories", 0));
            meal.addProperty("weight", number(sent, "mqfWeight", 0));
            Matcher portion = PORTION.matcher(text(sent, "mqfSize"));
            portion.matches();
            meal.addProperty("count", portion.group(1) == null ? "1" : portion.group(1));
            meal.addProperty("unit", portion.group(2));
            meal.addProperty("recipeId", number(sent, "recipeId", 0));
            meal.addProperty("recipeCover", text(sent, "recipeCover"));
            meal.addProperty("numOfMeals", number(sent, "numOfMeals", 1));
            meal.addProperty("fullAbdomenFeel", number(sent, "fullAbdomenFeel", 0));
            meal.addProperty("barCode", text(sent, "barCode"));
            meal.addProperty("dataCategory", call.path("dataCategory"));
            meal.add("photos", photos(sent, call.path("dataCategory"), "recipeCover"));
            meal.add("photoNames", photos(sent, call.path("dataCategory"), "recipeName"));
            synchronized (server.store) {
                JsonObject kept = server.store.add(userId, "meal", meal);
                kept.addProperty("dietRecordId", kept.get("id").getAsInt());
            }
        }
        return new JsonObject();
    }

    /**
     * One field of each photo of dietSet (1: photographed, 2: scanned): its address (recipeCover)
     * or its description (recipeName); a food added from the search (3) has none.
     */
    private static JsonArray photos(JsonObject sent, String dataCategory, String field) {
        JsonArray photos = new JsonArray();
        JsonElement set = sent.get("dietSet");
        if (!"3".equals(dataCategory) && set != null && set.isJsonArray()) {
            for (JsonElement food : set.getAsJsonArray()) {
                photos.add(text(food.getAsJsonObject(), field));
            }
        }
        return photos;
    }

    /** The food's own name (the first of dietSet), else the record's name */
    private static String name(JsonObject sent) {
        JsonElement set = sent.get("dietSet");
        if (set != null && set.isJsonArray() && set.getAsJsonArray().size() > 0) {
            String name = text(set.getAsJsonArray().get(0).getAsJsonObject(), "recipeName");
            if (!name.isEmpty()) {
                return name;
            }
        }
        return text(sent, "recipeName");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Number number(JsonObject object, String name, Number absent) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? absent : value.getAsNumber();
    }
}
