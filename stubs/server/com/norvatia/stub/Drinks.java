/*
 * Wires fifteen POST routes into ApiServer for cups, drink records, daily targets, reminder clocks
 * and push switches, keeping all data as per-user JsonObject records in server.store. Handlers
 * read the user id from the call and mostly work on the store while holding its lock. They answer
 * with a JsonObject or null, and turn bad input into ApiServer.Refused with code 1000. Cup lookups
 * go through cups(), which adds the system cups only the first time this Drinks instance sees a
 * user, tracked in the in-memory seeded set. Day totals come from intake(), and the target comes
 * from shouldWater(), which other classes can also call.
 */
package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API stand-in's part for Drinking water: cups, drink records, targets, reminder clocks, push state.
 *
 * <p>Kinds it stores (server.store):</p>
 * <ul>
 * <li>"drink": {"time": millis, "ml": int, "cupId": int (the cup in use, 0 when none)}, one per
 * upDrinkRecord. Today's intake, the week's chart and the paged history (one row per day that has
 * drinks, newest first) are summed from these.</li>
 * <li>"cup": {"cupName", "cupCover", "cupVolume", "cupTransparent", "cupSize" (2 small),
 * "isCustom": 0/1, "isInUse": 0/1}; a user's first cup call gives him the system cups of
 * data/cups.json (isCustom 0), upDrinkCup adds his own (isCustom 1). At most one is in use;
 * MyCups.cupCoordinate is its index in the list, -1 when none is.</li>
 * <li>"habit": {"habitsType": int, "hour": int, "minute": int}, a reminder clock (setHabits sends
 * "H:m"); getHabits answers habitsTime as today at that time.</li>
 * <li>"reminder": {"reminderCls": int, "reminderStatus": 1 on / 2 off}; none stored means on.</li>
 * </ul>
 *
 * <p>The daily target (shouldWater): 40 ml per kg of the user's latest body weight (kind "body"),
 * rounded to 50 ml; 2000 ml while no weight is known. Codes: 1000 bad request.</p>
 */
class Drinks {

    static final String KIND = "drink";
    static final String CUPS = "cup";
    static final String HABITS = "habit";
    static final String REMINDERS = "reminder";

    private static final int DEFAULT_TARGET = 2000;
    private static final int ML_PER_KG = 40;
    private static final int CHART_DAYS = 7;

    private final ApiServer server;
    /** Users who were given the system cups */
    private final Set<Integer> seeded = new HashSet<>();

    Drinks(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/drink/getMyCups", this::getMyCups);
        server.route("POST", "/loho/v1/drink/upDrinkCup", this::upDrinkCup);
        server.route("POST", "/loho/v1/drink/modifyDrinkCup", this::modifyDrinkCup);
        server.route("POST", "/loho/v1/drink/delDrinkCup/{cupId}", this::delDrinkCup);
        server.route("POST", "/loho/v1/drink/setUsingCup/{cupId}", this::setUsingCup);
        server.route("POST", "/loho/v1/drink/upDrinkRecord", this::upDrinkRecord);
        server.route("POST", "/loho/v1/drink/getDrinkRecord", this::getDrinkRecord);
        server.route("POST", "/loho/v1/drink/getDrinkRecord/{recordDay}", this::getDayRecord);
        server.route("POST", "/loho/v1/drink/getDrinkList/{pageNo}/{pageSize}", this::getDrinkList);
        server.route("POST", "/loho/v1/drink/getMyDrinkPlan", this::getMyDrinkPlan);
        server.route("POST", "/loho/v1/lawoflife/getHabits/{habitsType}", this::getHabits);
        server.route("POST", "/loho/v1/lawoflife/setHabits/{habitsType}", this::setHabits);
        server.route("POST", "/loho/v1/lawoflife/delHabits", this::delHabits);
        server.route("POST", "/loho/v1/msg/getReminderStatus/{reminderCls}", this::getReminderStatus);
        server.route("POST", "/loho/v1/msg/modifyReminderStatus/{reminderCls}/{reminderStatus}", this::modifyReminderStatus);
    }

    /** The user's daily target in ml (Home's health day may show the same) */
    static int shouldWater(Store store, int userId) {
        String weight = store.latestBody(userId, "bodyWeight");
        double kg = weight == null ? 0 : Double.parseDouble(weight);
        return kg > 0 ? (int) Math.round(kg * ML_PER_KG / 50) * 50 : DEFAULT_TARGET;
    }

    /** What the user drank in the day of dayStart (millis of its midnight) */
    static int intake(Store store, int userId, long dayStart) {
        int total = 0;
        for (JsonObject drink : drinks(store, userId, dayStart)) {
            total += drink.get("ml").getAsInt();
        }
        return total;
    }

    /** The user's drinks of the day of dayStart, in the order they were stored */
    private static List<JsonObject> drinks(Store store, int userId, long dayStart) {
        long dayEnd = Store.addDays(dayStart, 1);
        List<JsonObject> drinks = new ArrayList<>();
        synchronized (store) {
            for (JsonObject drink : store.records(userId, KIND)) {
                long time = drink.get("time").getAsLong();
                if (time >= dayStart && time < dayEnd) {
                    drinks.add(drink);
                }
            }
        }
        return drinks;
    }

    /* ---------------- cups ---------------- */

    /** MyCups: cupCoordinate, shouldWater, myCups */
    private JsonElement getMyCups(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject result = new JsonObject();
        JsonArray myCups = new JsonArray();
        int coordinate = -1;
        synchronized (server.store) {
            List<JsonObject> cups = cups(userId);
            for (int i = 0; i < cups.size(); i++) {
                JsonObject cup = cups.get(i);
                if (cup.get("isInUse").getAsInt() == 1) {
                    coordinate = i;
                }
                myCups.add(cupBean(cup));
            }
        }
        result.addProperty("cupCoordinate", coordinate);
        result.addProperty("shouldWater", shouldWater(server.store, userId));
        result.add("myCups", myCups);
        return result;
    }

    /** VesselParams without cupId: a cup of the user's own */
    private JsonElement upDrinkCup(ApiServer.Call call) {
        int userId = server.userId(call);
        String name = cupName(call);
        int volume = cupVolume(call);
        JsonObject cup = new JsonObject();
        cup.addProperty("cupName", name);
        cup.addProperty("cupCover", call.text("cupCover"));
        cup.addProperty("cupVolume", volume);
        cup.addProperty("cupTransparent", call.text("cupCover"));
        cup.addProperty("isCustom", 1);
        cup.addProperty("isInUse", 0);
        synchronized (server.store) {
            cups(userId);
            server.store.add(userId, CUPS, cup);
        }
        return null;
    }

    /** VesselParams with cupId: name, volume and cover replace the cup's */
    private JsonElement modifyDrinkCup(ApiServer.Call call) {
        int userId = server.userId(call);
        String name = cupName(call);
        int volume = cupVolume(call);
        synchronized (server.store) {
            JsonObject cup = cup(userId, number(call.text("cupId")));
            cup.addProperty("cupName", name);
            cup.addProperty("cupVolume", volume);
            if (call.text("cupCover") != null) {
                cup.addProperty("cupCover", call.text("cupCover"));
                cup.addProperty("cupTransparent", call.text("cupCover"));
            }
        }
        return null;
    }

    private JsonElement delDrinkCup(ApiServer.Call call) {
        int userId = server.userId(call);
        synchronized (server.store) {
            cups(userId).remove(cup(userId, number(call.path("cupId"))));
        }
        return null;
    }

    private JsonElement setUsingCup(ApiServer.Call call) {
        int userId = server.userId(call);
        synchronized (server.store) {
            JsonObject chosen = cup(userId, number(call.path("cupId")));
            for (JsonObject cup : cups(userId)) {
                cup.addProperty("isInUse", cup == chosen ? 1 : 0);
            }
        }
        return null;
    }

    /** The user's cups, the system ones given on his first call */
    private List<JsonObject> cups(int userId) {
        List<JsonObject> cups = server.store.records(userId, CUPS);
        if (seeded.add(userId)) {
            for (JsonElement element : ApiServer.data("cups.json").getAsJsonArray()) {
                JsonObject cup = element.getAsJsonObject();
                cup.addProperty("isCustom", 0);
                cup.addProperty("isInUse", 0);
                server.store.add(userId, CUPS, cup);
            }
        }
        return cups;
    }

    private JsonObject cup(int userId, int cupId) {
        for (JsonObject cup : cups(userId)) {
            if (cup.get("id").getAsInt() == cupId) {
                return cup;
            }
        }
        throw new ApiServer.Refused("1000", "杯子不存在");
    }

    /** MyCups.Cup */
    private static JsonObject cupBean(JsonObject cup) {
        JsonObject bean = new JsonObject();
        bean.addProperty("cupId", cup.get("id").getAsInt());
        for (String name : new String[]{"cupCover", "cupVolume", "cupName", "isCustom", "cupTransparent", "isInUse", "cupSize"}) {
            bean.add(name, cup.get(name));
        }
        return bean;
    }

    private static String cupName(ApiServer.Call call) {
        String name = call.text("cupName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiServer.Refused("1000", "杯子名称不能为空");
        }
        return name.trim();
    }

    private static int cupVolume(ApiServer.Call call) {
        int volume = number(call.text("cupVolume"));
        if (volume <= 0) {
            throw new ApiServer.Refused("1000", "杯子容量不正确");
        }
        return volume;
    }

    /* ---------------- drink records ---------------- */

    /** DrinkParams: drinkTime, drinkNum (ml) */
    private JsonElement upDrinkRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        int ml = number(call.text("drinkNum"));
        if (ml <= 0) {
            throw new ApiServer.Refused("1000", "饮水量不正确");
        }
        long time = call.text("drinkTime") == null ? System.currentTimeMillis() : ApiServer.time(call.text("drinkTime"));
        JsonObject drink = new JsonObject();
        drink.addProperty("time", time);
        drink.addProperty("ml", ml);
        int cupId = 0;
        synchronized (server.store) {
            for (JsonObject cup : cups(userId)) {
                if (cup.get("isInUse").getAsInt() == 1) {
                    cupId = cup.get("id").getAsInt();
                }
            }
            drink.addProperty("cupId", cupId);
            server.store.add(userId, KIND, drink);
        }
        return null;
    }

    /** DrinkRecord: today's intake and target (myDrinks), and the last 7 days oldest first (drinkList) */
    private JsonElement getDrinkRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        int target = shouldWater(server.store, userId);
        long today = Store.dayStart(System.currentTimeMillis());
        JsonObject myDrinks = new JsonObject();
        myDrinks.addProperty("shouldWater", target);
        myDrinks.addProperty("waterIntake", intake(server.store, userId, today));
        JsonArray drinkList = new JsonArray();
        for (int i = CHART_DAYS - 1; i >= 0; i--) {
            long day = Store.addDays(today, -i);
            drinkList.add(day(day, intake(server.store, userId, day), target));
        }
        JsonObject result = new JsonObject();
        result.add("myDrinks", myDrinks);
        result.add("drinkList", drinkList);
        return result;
    }

    /** DrinkList: the drinks of one day (recordDay: millis or yyyy-MM-dd), in time order */
    private JsonElement getDayRecord(ApiServer.Call call) {
        int userId = server.userId(call);
        List<JsonObject> drinks = drinks(server.store, userId, Store.dayStart(ApiServer.date(call.path("recordDay"))));
        Collections.sort(drinks, byLong("time"));
        JsonArray drinkRecord = new JsonArray();
        for (JsonObject drink : drinks) {
            JsonObject data = new JsonObject();
            data.addProperty("drinkRecordId", drink.get("id").getAsInt());
            data.addProperty("drinkNum", drink.get("ml").getAsInt());
            data.addProperty("drinkTime", drink.get("time").getAsLong());
            drinkRecord.add(data);
        }
        JsonObject result = new JsonObject();
        result.add("drinkRecord", drinkRecord);
        return result;
    }

    /** DrinkListBean: drinkList {list: one row per day with drinks, newest first; paging} */
    private JsonElement getDrinkList(ApiServer.Call call) {
        int userId = server.userId(call);
        int pageNo = Math.max(1, number(call.path("pageNo")));
        int pageSize = number(call.path("pageSize"));
        if (pageSize <= 0) {
            throw new ApiServer.Refused("1000", "分页参数不正确");
        }
        Map<Long, Integer> days = new LinkedHashMap<>();
        List<JsonObject> drinks = server.store.copy(userId, KIND);
        Collections.sort(drinks, Collections.reverseOrder(byLong("time")));
        for (JsonObject drink : drinks) {
            long day = Store.dayStart(drink.get("time").getAsLong());
            Integer sum = days.get(day);
            days.put(day, (sum == null ? 0 : sum) + drink.get("ml").getAsInt());
        }
        int target = shouldWater(server.store, userId);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : days.entrySet()) {
            rows.add(day(entry.getKey(), entry.getValue(), target));
        }
        JsonObject result = new JsonObject();
        result.add("drinkList", ApiServer.pageInfo(rows, pageNo, pageSize));
        return result;
    }

    /** MyDrinkPlan: the target and what it rests on */
    private JsonElement getMyDrinkPlan(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject plan = new JsonObject();
        plan.addProperty("planTitle", "每日饮水计划");
        plan.addProperty("shouldWater", shouldWater(server.store, userId));
        synchronized (server.store) {
            List<JsonObject> bodies = server.store.records(userId, "body");
            if (!bodies.isEmpty()) {
                JsonObject body = bodies.get(bodies.size() - 1);
                plan.add("bodyWeight", body.get("bodyWeight"));
                plan.add("bodyHeight", body.get("bodyHeight"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("myDrinkPlan", plan);
        return result;
    }

    /** DrinkListBean.DrinkDetail / DrinkRecord.Drink */
    private static JsonObject day(long dayStart, int intake, int target) {
        JsonObject day = new JsonObject();
        day.addProperty("shouldWater", target);
        day.addProperty("waterIntake", intake);
        day.addProperty("recordDate", dayStart);
        return day;
    }

    /* ---------------- reminder clocks ---------------- */

    /** ClockBean: myHabits of the type, in time-of-day order */
    private JsonElement getHabits(ApiServer.Call call) {
        int userId = server.userId(call);
        int type = number(call.path("habitsType"));
        List<JsonObject> habits = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject habit : server.store.records(userId, HABITS)) {
                if (habit.get("habitsType").getAsInt() == type) {
                    habits.add(habit);
                }
            }
        }
        Collections.sort(habits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(minutes(a), minutes(b));
            }
        });
        long today = Store.dayStart(System.currentTimeMillis());
        JsonArray myHabits = new JsonArray();
        for (JsonObject habit : habits) {
            JsonObject bean = new JsonObject();
            bean.addProperty("habitsId", habit.get("id").getAsInt());
            bean.addProperty("habitsType", type);
            bean.addProperty("habitsAmount", 0);
            bean.addProperty("habitsDescribe", "喝水");
            bean.addProperty("habitsTime", today + minutes(habit) * 60000L);
            myHabits.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("myHabits", myHabits);
        return result;
    }

    /** HabitParams: habitsTime "H:m" */
    private JsonElement setHabits(ApiServer.Call call) {
        int userId = server.userId(call);
        int type = number(call.path("habitsType"));
        String time = call.text("habitsTime");
        String[] parts = time == null ? new String[0] : time.split(":");
        int hour = parts.length == 2 ? number(parts[0]) : -1;
        int minute = parts.length == 2 ? number(parts[1]) : -1;
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            throw new ApiServer.Refused("1000", "时间格式不正确");
        }
        JsonObject habit = new JsonObject();
        habit.addProperty("habitsType", type);
        habit.addProperty("hour", hour);
        habit.addProperty("minute", minute);
        server.store.add(userId, HABITS, habit);
        return null;
    }

    /** HabitParams: habitsId */
    private JsonElement delHabits(ApiServer.Call call) {
        int userId = server.userId(call);
        int id = number(call.text("habitsId"));
        synchronized (server.store) {
            Iterator<JsonObject> habits = server.store.records(userId, HABITS).iterator();
            while (habits.hasNext()) {
                if (habits.next().get("id").getAsInt() == id) {
                    habits.remove();
                    return null;
                }
            }
        }
        throw new ApiServer.Refused("1000", "提醒不存在");
    }

    private static int minutes(JsonObject habit) {
        return habit.get("hour").getAsInt() * 60 + habit.get("minute").getAsInt();
    }

    /* ---------------- push state ---------------- */

    /** Reminder: reminderStatus 1 on, 2 off */
    private JsonElement getReminderStatus(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject reminder = reminder(userId, number(call.path("reminderCls")));
        JsonObject result = new JsonObject();
        result.addProperty("reminderStatus", reminder == null ? 1 : reminder.get("reminderStatus").getAsInt());
        return result;
    }

    /** reminderStatus: 1 on, anything else off */
    private JsonElement modifyReminderStatus(ApiServer.Call call) {
        int userId = server.userId(call);
        int cls = number(call.path("reminderCls"));
        int status = number(call.path("reminderStatus")) == 1 ? 1 : 2;
        synchronized (server.store) {
            JsonObject reminder = reminder(userId, cls);
            if (reminder == null) {
                reminder = new JsonObject();
                reminder.addProperty("reminderCls", cls);
                reminder.addProperty("reminderStatus", status);
                server.store.add(userId, REMINDERS, reminder);
            } else {
                reminder.addProperty("reminderStatus", status);
            }
        }
        return null;
    }

    private JsonObject reminder(int userId, int cls) {
        synchronized (server.store) {
            for (JsonObject reminder : server.store.records(userId, REMINDERS)) {
                if (reminder.get("reminderCls").getAsInt() == cls) {
                    return reminder;
                }
            }
        }
        return null;
    }

    /* ---------------- helpers ---------------- */

    private static int number(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "参数不正确: " + text);
        }
    }

    private static Comparator<JsonObject> byLong(final String name) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get(name).getAsLong(), b.get(name).getAsLong());
            }
        };
    }
}
