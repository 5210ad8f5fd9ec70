package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The API stand-in's part for Home's own calls: version, achievements, the health day.
 *
 * <p>Reads the kinds of the store: "meal", "drink", "sleep", "body" (the latest bodyWeight sets
 * the day's calories, 60 kg when none; the water target is Drinks'), "plan" ({"planId",
 * "joinDate": millis}, one per plan joined: the plan of the health day is the last one). Writes
 * "achievement" ({"achieveId", "finishDate"}): the achievements getFinishAchievement announced.</p>
 *
 * <p>Data files: versions.json (the published versions), achievements.json (each earned by
 * "count" records of "kind"), schedule.json (the habits of a day, "time" HH:mm; a reading habit names its article).</p>
 */
class Home {

    /** habitsTime is the time of day as the server (UTC+8) sends it: the app adds the 8 hours back */
    private static final long SERVER_OFFSET = TimeUnit.HOURS.toMillis(8);

    private final ApiServer server;

    Home(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/sys/getCurrentVersion/Android/{swVersion}", this::currentVersion);
        server.route("POST", "/loho/v1/achievement/getFinishAchievement", this::finishAchievement);
        server.route("POST", "/loho/v1/achievement/getMainAchievement", this::mainAchievement);
        server.route("POST", "/loho/v1/lawoflife/getCalorieAndWaters", this::calorieAndWaters);
        server.route("POST", "/loho/v1/lawoflife/getTimeSchedule", this::timeSchedule);
        server.route("POST", "/loho/v1/lawoflife/getMyKeyTask", this::myKeyTask);
    }

    /* ---------------- version ---------------- */

    /** VersionBean: the newest published version; the app compares it with its own */
    private JsonElement currentVersion(ApiServer.Call call) {
        JsonObject newest = null;
        for (JsonElement element : ApiServer.data("versions.json").getAsJsonArray()) {
            JsonObject version = element.getAsJsonObject();
            if (newest == null || compareVersion(version.get("swVersion").getAsString(),
                    newest.get("swVersion").getAsString()) > 0) {
                newest = version;
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("softwareVersion", newest);
        return bean;
    }

    static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int v1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    /* ---------------- achievements ---------------- */

    /** AchievementList of the achievements finished since the last call (announced once) */
    private JsonElement finishAchievement(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonArray fresh = new JsonArray();
        synchronized (server.store) {
            List<JsonObject> announced = server.store.records(userId, "achievement");
            for (JsonObject achievement : finished(userId)) {
                int achieveId = achievement.get("achieveId").getAsInt();
                boolean known = false;
                for (JsonObject record : announced) {
                    known |= record.get("achieveId").getAsInt() == achieveId;
                }
                if (!known) {
                    JsonObject record = new JsonObject();
                    record.addProperty("achieveId", achieveId);
                    record.add("finishDate", achievement.get("finishDate"));
                    server.store.add(userId, "achievement", record);
                    fresh.add(achievement);
                }
            }
        }
        return achievements(fresh);
    }

    /** AchievementList of all the user's finished achievements, the latest first */
    private JsonElement mainAchievement(ApiServer.Call call) {
        List<JsonObject> finished = finished(server.userId(call));
        Collections.sort(finished, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("finishDate").getAsLong(), a.get("finishDate").getAsLong());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject achievement : finished) {
            list.add(achievement);
        }
        return achievements(list);
    }

    /**
     * The achievements of achievements.json the user has earned (FinshAchievement), each with its
     * finishDate: the time of the record that reached the count.
     */
    List<JsonObject> finished(int userId) {
        List<JsonObject> finished = new ArrayList<>();
        for (JsonElement element : ApiServer.data("achievements.json").getAsJsonArray()) {
            JsonObject rule = element.getAsJsonObject();
            List<JsonObject> records = server.store.copy(userId, rule.get("kind").getAsString());
            int count = rule.get("count").getAsInt();
            if (records.size() >= count) {
                JsonObject achievement = new JsonObject();
                achievement.addProperty("achieveId", rule.get("achieveId").getAsInt());
                achievement.addProperty("achieveName", rule.get("achieveName").getAsString());
                achievement.addProperty("achieveDesc", rule.get("achieveDesc").getAsString());
                achievement.addProperty("achieveIco", rule.get("achieveIco").getAsString());
                achievement.addProperty("finishDate", Store.timeOf(records.get(count - 1)));
                finished.add(achievement);
            }
        }
        return finished;
    }

    private static JsonObject achievements(JsonArray list) {
        JsonObject bean = new JsonObject();
        bean.add("achievements", list);
        return bean;
    }

    /* ---------------- the health day ---------------- */

    /** CalorieAndWaters: today's intake against the recommendations of the user's weight */
    private JsonElement calorieAndWaters(ApiServer.Call call) {
        int userId = server.userId(call);
        Day day = new Day(userId);
        double weight = server.store.weight(userId);
        JsonObject data = new JsonObject();
        JsonArray should = new JsonArray();
        should.add(Math.round(weight * 20));
        should.add(Math.round(weight * 28));
        data.add("shouldCalories", should);
        data.addProperty("calorieIntake", day.calories);
        data.addProperty("ccByExercise", 0);
        data.addProperty("recomBreakfastCalories", Math.round(weight * 28 * 0.3));
        data.addProperty("recomLunchCalories", Math.round(weight * 28 * 0.4));
        data.addProperty("recomDinnerCalories", Math.round(weight * 28 * 0.3));
        data.addProperty("recomSportCalories", Math.round(weight * 5));
        data.addProperty("shouldWater", Drinks.shouldWater(server.store, userId));
        data.addProperty("waterIntake", day.water);
        if (day.sleep != null) {
            data.addProperty("sleepTime", day.sleep.get("start").getAsLong());
            data.addProperty("getUpTime", day.sleep.get("end").getAsLong());
            data.addProperty("durationSleep", TimeUnit.MILLISECONDS.toMinutes(
                    day.sleep.get("end").getAsLong() - day.sleep.get("start").getAsLong()));
        }
        JsonObject plan = plan(userId);
        if (plan != null) {
            data.addProperty("planTitle", plan.get("planTitle").getAsString());
            data.addProperty("planRecommendCover", plan.get("planRecommendCover").getAsString());
        }
        JsonObject bean = new JsonObject();
        bean.add("myCalories", data);
        return bean;
    }

    /** Schedule: the day's habits of schedule.json, the completed ones first, and the plan's day */
    private JsonElement timeSchedule(ApiServer.Call call) {
        int userId = server.userId(call);
        Day day = new Day(userId);
        int shouldWater = Drinks.shouldWater(server.store, userId);
        JsonArray passed = new JsonArray();
        JsonArray coming = new JsonArray();
        for (JsonObject habit : day.habits(shouldWater)) {
            (habit.get("pudIsCompleted").getAsInt() == 2 ? passed : coming).add(habit);
        }
        JsonObject schedule = new JsonObject();
        JsonObject plan = plan(userId);
        if (plan != null) {
            schedule.addProperty("plcDay", plan.get("plcDay").getAsInt());
            schedule.addProperty("plcTitle", plan.get("planTitle").getAsString());
        }
        schedule.add("mySchedulePassed", passed);
        schedule.add("mySchedule", coming);
        return schedule;
    }

    /** DayMainTask: today's key habits and whether each is done */
    private JsonElement myKeyTask(ApiServer.Call call) {
        JsonObject bean = new JsonObject();
        JsonObject keyTask = keyTask(server.userId(call));
        if (keyTask != null) {
            bean.add("keyTask", keyTask);
        }
        return bean;
    }

    /** The key task of DayMainTask and MainTaskBean: today's key habits, each done (2) or not (1); null when none */
    JsonObject keyTask(int userId) {
        Day day = new Day(userId);
        JsonArray tasks = new JsonArray();
        int done = 0;
        for (JsonObject habit : day.habits(Drinks.shouldWater(server.store, userId))) {
            if (habit.get("isKeyTask").getAsInt() == 1) {
                JsonObject task = new JsonObject();
                task.addProperty("plcTitle", habit.get("habitsDescribe").getAsString());
                task.add("pudIsCompleted", habit.get("pudIsCompleted"));
                tasks.add(task);
                done += habit.get("pudIsCompleted").getAsInt() == 2 ? 1 : 0;
            }
        }
        if (tasks.size() == 0) {
            return null;
        }
        JsonObject keyTask = new JsonObject();
        keyTask.addProperty("title", "今日重点任务");
        keyTask.addProperty("subtitle", "已完成" + done + "/" + tasks.size());
        keyTask.add("task", tasks);
        return keyTask;
    }

    /** What the user recorded today */
    private class Day {
        final long start;
        final long end;
        double calories;
        final double[] mealCalories = new double[5];
        final boolean[] meals = new boolean[5];
        int water;
        /** The last sleep that ended today */
        JsonObject sleep;

        Day(int userId) {
            start = Store.dayStart(System.currentTimeMillis());
            end = Store.addDays(start, 1);
            for (JsonObject meal : server.store.copy(userId, "meal")) {
                int type = intOf(meal, "mealType");
                if (today(meal.get("time").getAsLong()) && type >= 1 && type <= 4) {
                    calories += meal.get("calorie").getAsDouble();
                    mealCalories[type] += meal.get("calorie").getAsDouble();
                    meals[type] = true;
                }
            }
            water = Drinks.intake(server.store, userId, start);
            for (JsonObject record : server.store.copy(userId, "sleep")) {
                if (today(record.get("end").getAsLong())
                        && (sleep == null || record.get("end").getAsLong() >= sleep.get("end").getAsLong())) {
                    sleep = record;
                }
            }
        }

        boolean today(long time) {
            return time >= start && time < end;
        }

        /** Schedule.Data of each habit of schedule.json, in its order */
        List<JsonObject> habits(int shouldWater) {
            List<JsonObject> habits = new ArrayList<>();
            for (JsonElement element : ApiServer.data("schedule.json").getAsJsonArray()) {
                JsonObject template = element.getAsJsonObject();
                int type = template.get("habitsType").getAsInt();
                String[] time = template.get("time").getAsString().split(":");
                JsonObject habit = new JsonObject();
                habit.addProperty("habitsType", type);
                habit.add("habitsDescribe", template.get("habitsDescribe"));
                habit.add("habitsCover", template.get("habitsCover"));
                habit.add("isKeyTask", template.get("isKeyTask"));
                habit.add("materialId", template.get("materialId"));
                habit.addProperty("habitsTime", TimeUnit.HOURS.toMillis(Integer.parseInt(time[0]))
                        + TimeUnit.MINUTES.toMillis(Integer.parseInt(time[1])) - SERVER_OFFSET);
                boolean done = false;
                if (type >= 1 && type <= 4) {
                    done = meals[type];
                    if (done) {
                        habit.addProperty("habitsDetail", Math.round(mealCalories[type]) + "千卡");
                    }
                } else if (type == 7) {
                    done = water >= shouldWater;
                    habit.addProperty("habitsDetail", water + "毫升");
                } else if (type == 6) {
                    done = sleep != null;
                }
                habit.addProperty("pudIsCompleted", done ? 2 : 1);
                habits.add(habit);
            }
            return habits;
        }
    }

    /**
     * The plan of plans.json the user joined last, with its plcDay (1 on the join day); null when
     * none.
     */
    private JsonObject plan(int userId) {
        List<JsonObject> joined = server.store.copy(userId, "plan");
        if (joined.isEmpty() || joined.get(joined.size() - 1).has("endDate")) {
            return null;
        }
        JsonObject last = joined.get(joined.size() - 1);
        for (JsonElement element : ApiServer.data("plans.json").getAsJsonArray()) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("planId").getAsInt() == last.get("planId").getAsInt()) {
                plan.addProperty("plcDay", Plans.currentDay(last));
                return plan;
            }
        }
        return null;
    }

    private static int intOf(JsonObject record, String name) {
        return Store.has(record, name) ? record.get(name).getAsInt() : 0;
    }
}
