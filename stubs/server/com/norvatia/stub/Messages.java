package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API stand-in's part for Messages: list, detail, read marks, unread counts, the user's coach.
 *
 * <p>Each user has a coach (one of data/coaches.json, by user id), an IM account that chats with
 * the user in the group "group" + userId (getCoach). The coach looks at every diet record the user
 * keeps (the "meal" records, grouped by dietRecordId; a record without one is a diet record by
 * itself) and writes a diet message about it (businessType 1), computed anew on each call: all
 * foods with calories: recognised (calorieCalComplete 1) with the total and a judgement; a named
 * food without calories: not recognised (2), its name the keyword the app searches foods for; no
 * named food: cannot be recognised (3). The message's id is the id of the diet record's first
 * "meal" record. Reminders (businessType 2) are the user's records of kind "reminder":
 * {"time": millis, "title", "content"}. Read marks are kept as kind "msgRead": {"msgId"}; reading
 * a diet message's detail marks it, setWholeRead marks them all.</p>
 */
class Messages {

    static final String KIND_READ = "msgRead";
    static final String KIND_REMINDER = "reminder";

    private static final int DIET = 1;
    private static final int REMIND = 2;
    private static final String[] MEALS = {"早餐", "中餐", "晚餐", "加餐"};
    /** kcal a meal of each type should stay within */
    private static final int[] MEAL_LIMITS = {500, 700, 600, 200};

    private final ApiServer server;

    Messages(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/msg/getMessages/{businessType}/{pageNo}/{pageSize}", this::getMessages);
        server.route("POST", "/loho/v1/msg/getDetailByMsgId/{msgId}", this::getDetailByMsgId);
        server.route("POST", "/loho/v1/msg/getUnreadMsgNum", this::getUnreadMsgNum);
        server.route("POST", "/loho/v1/msg/setWholeRead", this::setWholeRead);
        server.route("POST", "/loho/v1/user/getCoach", this::getCoach);
    }

    /* ---------------- routes ---------------- */

    /** MessageListBean: one page of the messages of businessType, newest first */
    private JsonElement getMessages(ApiServer.Call call) {
        int userId = server.userId(call);
        int type = number(call.path("businessType"));
        int pageNo = Math.max(1, number(call.path("pageNo")));
        int pageSize = Math.max(1, number(call.path("pageSize")));
        List<JsonObject> items;
        if (type == DIET) {
            items = new ArrayList<>();
            for (List<JsonObject> foods : dietRecords(userId).values()) {
                items.add(dietItem(foods));
            }
        } else if (type == REMIND) {
            items = reminderItems(userId);
        } else {
            throw new ApiServer.Refused("1000", "不支持的消息类型: " + type);
        }
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            }
        });
        Set<Integer> read = readIds(userId);
        for (JsonObject item : ApiServer.page(items, pageNo, pageSize)) {
            item.remove("time");
            item.addProperty("isRead", read.contains(item.get("msgId").getAsInt()) ? 1 : 0);
        }
        JsonObject result = new JsonObject();
        result.add("messages", ApiServer.pageInfo(items, pageNo, pageSize));
        return result;
    }

    /** MessageDetailBean of a diet message, which is read from now on */
    private JsonElement getDetailByMsgId(ApiServer.Call call) {
        int userId = server.userId(call);
        int msgId = number(call.path("msgId"));
        List<JsonObject> foods = dietRecords(userId).get(msgId);
        if (foods == null) {
            throw new ApiServer.Refused("1000", "消息不存在");
        }
        markRead(userId, Collections.singletonList(msgId));
        JsonObject result = new JsonObject();
        result.add("diet", diet(foods));
        return result;
    }

    /** UnReadMsgBean */
    private JsonElement getUnreadMsgNum(ApiServer.Call call) {
        int userId = server.userId(call);
        Set<Integer> read = readIds(userId);
        int diet = 0;
        for (int msgId : dietRecords(userId).keySet()) {
            if (!read.contains(msgId)) {
                diet++;
            }
        }
        int remind = 0;
        for (JsonObject item : reminderItems(userId)) {
            if (!read.contains(item.get("msgId").getAsInt())) {
                remind++;
            }
        }
        JsonObject nums = new JsonObject();
        nums.addProperty("dietMsgNum", diet);
        nums.addProperty("remindMsgNum", remind);
        nums.addProperty("totalMsgNum", diet + remind);
        JsonObject result = new JsonObject();
        result.add("unreadNums", nums);
        return result;
    }

    private JsonElement setWholeRead(ApiServer.Call call) {
        int userId = server.userId(call);
        List<Integer> ids = new ArrayList<>(dietRecords(userId).keySet());
        for (JsonObject item : reminderItems(userId)) {
            ids.add(item.get("msgId").getAsInt());
        }
        markRead(userId, ids);
        return null;
    }

    /**
     * CoachBean: the user's coach (UserInfoBean, userType 2, without the sign-in) and the IM group
     * they chat in, which the IM server holds for the two of them from now on (the real server
     * makes it through the IM server's own API)
     */
    private JsonElement getCoach(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonArray coaches = ApiServer.data("coaches.json").getAsJsonArray();
        JsonObject coach = coaches.get(userId % coaches.size()).getAsJsonObject();
        coach.remove("mobilePhone");
        coach.remove("password");
        JsonArray userType = new JsonArray();
        userType.add(2);
        coach.add("userType", userType);
        EMClient.getInstance().groupManager().createGroup("group" + userId,
                server.accounts.imName(userId), coach.get("easemobUsername").getAsString());
        JsonObject result = new JsonObject();
        result.add("userInfo", coach);
        result.addProperty("groupid", "group" + userId);
        return result;
    }

    /* ---------------- diet messages ---------------- */

    /** The user's diet records by message id (the id of the first "meal" record), oldest first */
    private Map<Integer, List<JsonObject>> dietRecords(int userId) {
        Map<String, List<JsonObject>> byRecord = new LinkedHashMap<>();
        synchronized (server.store) {
            for (JsonObject meal : server.store.records(userId, "meal")) {
                String key = Store.has(meal, "dietRecordId") ? "d" + meal.get("dietRecordId").getAsString() : "m" + meal.get("id").getAsInt();
                List<JsonObject> foods = byRecord.get(key);
                if (foods == null) {
                    foods = new ArrayList<>();
                    byRecord.put(key, foods);
                }
                foods.add(meal);
            }
        }
        Map<Integer, List<JsonObject>> byMessage = new LinkedHashMap<>();
        for (List<JsonObject> foods : byRecord.values()) {
            byMessage.put(foods.get(0).get("id").getAsInt(), foods);
        }
        return byMessage;
    }

    /** MessageDetailBean.DietBean: the coach's look at one diet record */
    private static JsonObject diet(List<JsonObject> foods) {
        JsonObject first = foods.get(0);
        int dietRecordId = Meals.dietRecordId(first);
        JsonArray dietSet = new JsonArray();
        double calories = 0;
        boolean allCounted = true;
        String keyword = null;
        for (JsonObject food : foods) {
            String name = Store.has(food, "name") && !food.get("name").getAsString().isEmpty() ? food.get("name").getAsString() : null;
            double calorie = Store.has(food, "calorie") ? food.get("calorie").getAsDouble() : 0;
            if (calorie > 0) {
                calories += calorie;
            } else {
                allCounted = false;
                if (keyword == null) {
                    keyword = name;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("dietRecordId", dietRecordId);
            item.addProperty("recipeCover", photo(food));
            item.addProperty("recipeName", name);
            dietSet.add(item);
        }
        int complete = allCounted ? 1 : keyword != null ? 2 : 3;
        int mealType = mealType(first);
        JsonObject diet = new JsonObject();
        diet.addProperty("dietRecordId", dietRecordId);
        diet.addProperty("recipeCover", photo(first));
        diet.add("recipeName", first.get("name"));
        diet.add("recipeId", first.get("recipeId"));
        diet.addProperty("calorieCalComplete", complete);
        diet.addProperty("mqfWeight", 0);
        diet.addProperty("mqfSize", "");
        diet.addProperty("mqfCalories", complete == 1 ? calories : 0);
        if (complete == 1) {
            diet.addProperty("judge", "本餐约" + (int) calories + "千卡，"
                    + (calories > MEAL_LIMITS[mealType - 1] ? "超出" + MEALS[mealType - 1] + "建议的" + MEAL_LIMITS[mealType - 1] + "千卡，下一餐请少吃主食和油脂"
                    : "在" + MEALS[mealType - 1] + "建议的" + MEAL_LIMITS[mealType - 1] + "千卡以内，请继续保持"));
        }
        diet.addProperty("mealClassify", mealType);
        diet.addProperty("dataCategory", 1);
        diet.add("mealDate", first.get("time"));
        diet.addProperty("numOfMeals", 1);
        diet.addProperty("fullAbdomenFeel", 0);
        diet.addProperty("keyword", keyword);
        diet.add("dietSet", dietSet);
        return diet;
    }

    /** MessageListBean.Result of a diet message, with its "time" to sort by */
    private static JsonObject dietItem(List<JsonObject> foods) {
        JsonObject diet = diet(foods);
        int complete = diet.get("calorieCalComplete").getAsInt();
        StringBuilder names = new StringBuilder();
        for (JsonElement food : diet.getAsJsonArray("dietSet")) {
            JsonElement name = food.getAsJsonObject().get("recipeName");
            if (name != null && !name.isJsonNull()) {
                names.append(names.length() == 0 ? "" : "+").append(name.getAsString());
            }
        }
        String meal = MEALS[diet.get("mealClassify").getAsInt() - 1];
        JsonObject extra = new JsonObject();
        extra.add("mealClassify", diet.get("mealClassify"));
        extra.add("recipeCover", diet.get("recipeCover"));
        extra.add("mealDate", diet.get("mealDate"));
        JsonObject item = new JsonObject();
        item.add("msgId", foods.get(0).get("id"));
        item.addProperty("title", meal + (names.length() == 0 ? "" : "：" + names) + " "
                + (complete == 1 ? (int) diet.get("mqfCalories").getAsDouble() + "千卡" : complete == 2 ? "未识别" : "无法识别"));
        item.addProperty("subtitle", "营养师点评了您的" + meal);
        item.addProperty("content", complete == 1 ? diet.get("judge").getAsString()
                : complete == 2 ? "营养师未识别出您的食物，请确认您吃的" + diet.get("keyword").getAsString() : "您上传的内容无法识别，请重新拍照上传");
        item.add("extra", extra);
        item.add("time", diet.get("mealDate"));
        return item;
    }

    /** The first photo of the food, else its picture */
    private static String photo(JsonObject meal) {
        JsonArray photos = Store.has(meal, "photos") ? meal.getAsJsonArray("photos") : null;
        if (photos != null && photos.size() > 0) {
            return photos.get(0).getAsString();
        }
        return Store.has(meal, "recipeCover") ? meal.get("recipeCover").getAsString() : "";
    }

    /** 1..4; what is not a meal type counts as a snack */
    private static int mealType(JsonObject meal) {
        int type = Store.has(meal, "mealType") ? meal.get("mealType").getAsInt() : 4;
        return type >= 1 && type <= 4 ? type : 4;
    }

    /* ---------------- reminders and read marks ---------------- */

    private List<JsonObject> reminderItems(int userId) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject reminder : server.store.records(userId, KIND_REMINDER)) {
                JsonObject extra = new JsonObject();
                extra.add("mealDate", reminder.get("time"));
                JsonObject item = new JsonObject();
                item.add("msgId", reminder.get("id"));
                item.add("title", reminder.get("title"));
                item.add("content", reminder.get("content"));
                item.add("extra", extra);
                item.add("time", reminder.get("time"));
                items.add(item);
            }
        }
        return items;
    }

    private Set<Integer> readIds(int userId) {
        Set<Integer> ids = new HashSet<>();
        synchronized (server.store) {
            for (JsonObject mark : server.store.records(userId, KIND_READ)) {
                ids.add(mark.get("msgId").getAsInt());
            }
        }
        return ids;
    }

    private void markRead(int userId, List<Integer> msgIds) {
        synchronized (server.store) {
            Set<Integer> read = readIds(userId);
            for (int msgId : msgIds) {
                if (read.add(msgId)) {
                    JsonObject mark = new JsonObject();
                    mark.addProperty("msgId", msgId);
                    server.store.add(userId, KIND_READ, mark);
                }
            }
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "参数格式不正确: " + text);
        }
    }
}
