package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API stand-in's part for Meals: food records per meal and date, delete, recommendations, the
 * day's state, main tasks.
 *
 * <p>A diet record is the "meal" records of one dietRecordId (a record without one stands alone).
 * The day's calories follow the latest bodyWeight ("body", 60 kg when none): the day may take
 * 28 kcal a kg, each meal its share of it (MEAL_SHARES). Suggestions (getRecommendDiet) are the
 * foods of foods.json without a brand, one of each type in the order of the file, each the first
 * that still fits in what the meal has left of its share; each further ask on the same day starts
 * one food further in each type (the asks are kept as kind "recommend": {"time", "mealType"}). An
 * upload (upDietRecord) that does the day's first record of a meal whose habit is a key task of
 * schedule.json answers the day's key tasks (MainTaskBean, as Home's getMyKeyTask), else nothing.</p>
 */
class Meals {

    static final String KIND = "meal";
    private static final String KIND_RECOMMEND = "recommend";
    private static final double KCAL_PER_KG = 28;
    /** The share of the day's calories of breakfast, lunch, dinner, snack */
    private static final double[] MEAL_SHARES = {0.3, 0.4, 0.3, 0.1};
    /** Search records: their calories are those of the food data */
    private static final int CATEGORY_SEARCH = 3;
    private static final String NOTHING_EATEN = "点击添加";

    /** A portion as the app writes it (mqfSize): the count, then the unit, e.g. "1.5碗" */
    private static final Pattern PORTION = Pattern.compile("^\\s*([0-9]+(?:\\.[0-9]+)?)?\\s*(.*?)\\s*$");

    private final ApiServer server;

    Meals(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/eating/upDietRecord/{dataCategory}", this::upDietRecord);
        server.route("POST", "/loho/v1/eating/deleteDietRecord/{dietRecordId}", this::deleteDietRecord);
        server.route("POST", "/loho/v1/lawoflife/getMealByDate/{recordDay}/{mealClassify}", this::getMealByDate);
        server.route("POST", "/loho/v1/lawoflife/getMealSportByDate/{recordDay}/{mealClassify}", this::getMealSportByDate);
        server.route("POST", "/loho/v1/foodmgr/getRecommendDiet/{ddrClassify}", this::getRecommendDiet);
    }

    /**
     * FoodRecordParams: each record of dietRecord is one food eaten, kept as a "meal" record (its
     * dietRecordId is its id). dataCategory is kept with it (3: added from the food search).
     * Answers a MainTaskBean: the day's key tasks when the upload did a key meal of the day.
     */
    private JsonElement upDietRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonElement records = call.body.get("dietRecord");
        if (records == null || !records.isJsonArray() || records.getAsJsonArray().size() == 0) {
            throw new ApiServer.Refused("1000", "没有饮食记录");
        }
        long today = Store.dayStart(System.currentTimeMillis());
        boolean[] eatenBefore = eatenMeals(userId, today);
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
                JsonObject kept = server.store.add(userId, KIND, meal);
                kept.addProperty("dietRecordId", kept.get("id").getAsInt());
            }
        }
        boolean[] eaten = eatenMeals(userId, today);
        JsonObject bean = new JsonObject();
        for (JsonObject habit : keyHabits()) {
            int type = habit.get("habitsType").getAsInt();
            if (type >= 1 && type <= 4 && eaten[type] && !eatenBefore[type]) {
                bean.add("keyTask", new Home(server).keyTask(userId));
                break;
            }
        }
        return bean;
    }

    /** Deletes the diet record (all its foods) of the user */
    private JsonElement deleteDietRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        int dietRecordId = ApiServer.number(call.path("dietRecordId"));
        boolean found = false;
        synchronized (server.store) {
            List<JsonObject> meals = server.store.records(userId, KIND);
            for (int i = meals.size() - 1; i >= 0; i--) {
                if (dietRecordId(meals.get(i)) == dietRecordId) {
                    meals.remove(i);
                    found = true;
                }
            }
        }
        if (!found) {
            throw new ApiServer.Refused("1000", "饮食记录不存在");
        }
        return new JsonObject();
    }

    /** ReduceState.Data: one meal (mealClassify 1..4) of the day recordDay (millis or yyyy-MM-dd) */
    private JsonElement getMealByDate(ApiServer.Call call) {
        int userId = server.userId(call);
        int mealType = mealType(call.path("mealClassify"));
        if (mealType == 0) {
            throw new ApiServer.Refused("1000", "参数错误: " + call.path("mealClassify"));
        }
        return meal(userId, Store.dayStart(ApiServer.date(call.path("recordDay"))), mealType);
    }

    /**
     * ReduceState of the day of recordDay (millis): the day's calories against its target, and
     * myDiets: the meal mealClassify, or all four in order for 0.
     */
    private JsonElement getMealSportByDate(ApiServer.Call call) {
        int userId = server.userId(call);
        long day = Store.dayStart(ApiServer.date(call.path("recordDay")));
        int mealType = mealType(call.path("mealClassify"));
        JsonArray myDiets = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            if (mealType == 0 || mealType == type) {
                myDiets.add(meal(userId, day, type));
            }
        }
        double intake = 0;
        for (JsonObject food : foods(userId, day, 0)) {
            intake += calorie(food);
        }
        JsonObject state = new JsonObject();
        state.addProperty("calorieTotal", Math.round(server.store.weight(userId) * KCAL_PER_KG));
        state.addProperty("calorieIntake", intake);
        state.add("myDiets", myDiets);
        return state;
    }

    /** RecommendFood: suggestions for the meal ddrClassify of today (see the class comment) */
    private JsonElement getRecommendDiet(ApiServer.Call call) {
        int userId = server.userId(call);
        int mealType = mealType(call.path("ddrClassify"));
        if (mealType == 0) {
            throw new ApiServer.Refused("1000", "参数错误: " + call.path("ddrClassify"));
        }
        long today = Store.dayStart(System.currentTimeMillis());
        double budget = recommended(userId, mealType);
        for (JsonObject food : foods(userId, today, mealType)) {
            budget -= calorie(food);
        }
        int round = 0;
        synchronized (server.store) {
            for (JsonObject ask : server.store.records(userId, KIND_RECOMMEND)) {
                if (ask.get("mealType").getAsInt() == mealType && Store.dayStart(ask.get("time").getAsLong()) == today) {
                    round++;
                }
            }
            JsonObject ask = new JsonObject();
            ask.addProperty("time", System.currentTimeMillis());
            ask.addProperty("mealType", mealType);
            server.store.add(userId, KIND_RECOMMEND, ask);
        }
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonElement element : ApiServer.data("foods.json").getAsJsonObject().getAsJsonArray("foods")) {
            JsonObject food = element.getAsJsonObject();
            if (food.get("brand").isJsonNull()) {
                String type = food.get("type").getAsString();
                if (!byType.containsKey(type)) {
                    byType.put(type, new ArrayList<JsonObject>());
                }
                byType.get(type).add(food);
            }
        }
        JsonArray recipes = new JsonArray();
        for (List<JsonObject> foods : byType.values()) {
            for (int i = 0; i < foods.size(); i++) {
                JsonObject food = foods.get((round + i) % foods.size());
                double calories = food.get("calories").getAsDouble();
                if (calories <= budget) {
                    budget -= calories;
                    recipes.add(recipe(food));
                    break;
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("recommendRecipes", recipes);
        return bean;
    }

    /* ---------------- meals ---------------- */

    /** ReduceState.Data of one meal of the day: its diet records, oldest first */
    private JsonObject meal(int userId, long day, int mealType) {
        Map<Integer, List<JsonObject>> records = new LinkedHashMap<>();
        for (JsonObject food : foods(userId, day, mealType)) {
            int id = dietRecordId(food);
            if (!records.containsKey(id)) {
                records.put(id, new ArrayList<JsonObject>());
            }
            records.get(id).add(food);
        }
        JsonArray diet = new JsonArray();
        StringBuilder names = new StringBuilder();
        double total = 0;
        boolean assessed = true;
        for (List<JsonObject> foods : records.values()) {
            JsonObject record = dietRecord(foods);
            diet.add(record);
            for (JsonElement food : record.getAsJsonArray("dietSet")) {
                String name = text(food.getAsJsonObject(), "recipeName");
                if (!name.isEmpty()) {
                    names.append(names.length() == 0 ? "" : "、").append(name);
                }
            }
            total += record.get("mqfCalories").getAsDouble();
            assessed &= record.get("calorieCalComplete").getAsInt() == 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("recomCalories", "建议" + Math.round(recommended(userId, mealType)) + "千卡");
        data.addProperty("totalCalories", assessed ? Math.round(total) + "千卡" : "待评估");
        data.addProperty("showTitle", diet.size() == 0 ? NOTHING_EATEN : names.toString());
        if (diet.size() > 0) {
            JsonObject first = diet.get(0).getAsJsonObject();
            data.add("showImg", first.get("recipeCover"));
            data.add("numOfMeals", first.get("numOfMeals"));
            data.add("fullAbdomenFeel", first.get("fullAbdomenFeel"));
        }
        data.add("diet", diet);
        return data;
    }

    /** ReduceState.EatDrink of the foods of one diet record: its dietSet holds each photo, else each food */
    private static JsonObject dietRecord(List<JsonObject> foods) {
        JsonObject first = foods.get(0);
        int category = first.has("dataCategory") ? first.get("dataCategory").getAsInt() : 1;
        JsonArray dietSet = new JsonArray();
        double calories = 0;
        boolean assessed = true;
        for (JsonObject food : foods) {
            calories += calorie(food);
            assessed &= category == CATEGORY_SEARCH || calorie(food) > 0;
            JsonArray photos = food.has("photos") ? food.getAsJsonArray("photos") : new JsonArray();
            JsonArray photoNames = food.has("photoNames") ? food.getAsJsonArray("photoNames") : new JsonArray();
            for (int i = 0; i < Math.max(1, photos.size()); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("recipeName", i < photoNames.size() ? photoNames.get(i).getAsString() : text(food, "name"));
                item.addProperty("recipeCover", i < photos.size() ? photos.get(i).getAsString() : text(food, "recipeCover"));
                dietSet.add(item);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("dietRecordId", dietRecordId(first));
        record.addProperty("recipeName", text(first, "name"));
        record.addProperty("recipeCover", cover(first));
        record.addProperty("mqfCalories", calories);
        record.addProperty("calorieCalComplete", assessed ? 1 : 0);
        record.addProperty("mqfSize", text(first, "count") + text(first, "unit"));
        record.add("mealDate", first.get("time"));
        record.addProperty("numOfMeals", number(first, "numOfMeals", 1));
        record.addProperty("fullAbdomenFeel", number(first, "fullAbdomenFeel", 0));
        record.addProperty("dataCategory", category);
        record.add("dietSet", dietSet);
        return record;
    }

    /** The user's foods of the day (0: of every meal) of the given meal type, oldest first */
    private List<JsonObject> foods(int userId, long day, int mealType) {
        List<JsonObject> foods = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject food : server.store.records(userId, KIND)) {
                if (Store.dayStart(food.get("time").getAsLong()) == day
                        && (mealType == 0 || number(food, "mealType", 0).intValue() == mealType)) {
                    foods.add(food);
                }
            }
        }
        return foods;
    }

    /** Which meal types (1..4) the user recorded on the day */
    private boolean[] eatenMeals(int userId, long day) {
        boolean[] eaten = new boolean[5];
        for (JsonObject food : foods(userId, day, 0)) {
            int type = number(food, "mealType", 0).intValue();
            if (type >= 1 && type <= 4) {
                eaten[type] = true;
            }
        }
        return eaten;
    }

    /** kcal the meal type should have, its share of the day's */
    private double recommended(int userId, int mealType) {
        return server.store.weight(userId) * KCAL_PER_KG * MEAL_SHARES[mealType - 1];
    }

    /* ---------------- main tasks ---------------- */

    /** The habits of schedule.json that are key tasks */
    private static List<JsonObject> keyHabits() {
        List<JsonObject> habits = new ArrayList<>();
        for (JsonElement element : ApiServer.data("schedule.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("isKeyTask").getAsInt() == 1) {
                habits.add(element.getAsJsonObject());
            }
        }
        return habits;
    }

    /* ---------------- helpers ---------------- */

    /** RecommendFood.Food of a food of foods.json, its portion one unit */
    private static JsonObject recipe(JsonObject food) {
        JsonObject portion = new JsonObject();
        portion.addProperty("qfSize", 1);
        portion.add("qfUnit", food.get("unit"));
        portion.add("qfWeight", food.get("weight"));
        portion.add("qfCalories", food.get("calories"));
        portion.add("qfEdibleWeight", food.get("weight"));
        portion.add("qfEdibleCalories", food.get("calories"));
        JsonArray portions = new JsonArray();
        portions.add(portion);
        JsonObject recipe = new JsonObject();
        recipe.add("recipeId", food.get("id"));
        recipe.add("recipeName", food.get("name"));
        recipe.add("recipeCover", food.get("cover"));
        recipe.add("recipeCalories", food.get("calories"));
        recipe.addProperty("basicUnit", "1" + food.get("unit").getAsString());
        recipe.add("quantitativeFoodBar", portions);
        return recipe;
    }

    /** The diet record a "meal" record belongs to: its dietRecordId, else its own id */
    static int dietRecordId(JsonObject food) {
        return Store.has(food, "dietRecordId") ? food.get("dietRecordId").getAsInt() : food.get("id").getAsInt();
    }

    private static double calorie(JsonObject food) {
        return number(food, "calorie", 0).doubleValue();
    }

    /** A food's first photo, else its recipe cover */
    private static String cover(JsonObject food) {
        JsonElement photos = food.get("photos");
        if (photos != null && photos.isJsonArray() && photos.getAsJsonArray().size() > 0) {
            return photos.getAsJsonArray().get(0).getAsString();
        }
        return text(food, "recipeCover");
    }

    /** A meal type 1..4 of the path, 0 for any other number */
    private static int mealType(String text) {
        int type = ApiServer.number(text);
        return type >= 1 && type <= 4 ? type : 0;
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
