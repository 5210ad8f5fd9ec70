package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's part for Personal: the achievements lists, the articles (read, like, collect,
 * the collection) and the feedback on a diet record.
 *
 * <p>Kinds it stores (server.store):</p>
 * <ul>
 * <li>"collect": {"materialId", "time": millis}, an article the user collected (oprateType 1;
 * 2 removes it). The collection lists them, the latest first.</li>
 * <li>"like": {"materialId", "time"}, an article the user likes (1 likes, 2 takes it back).</li>
 * <li>"read": {"time"}, the reading task of the day done (article/read).</li>
 * <li>"feedback": {"form": "judge" / "food" / "dietInfo", "dietRecordId", "time", and what was
 * sent: "judgeFeedback" [texts], "foodFeedback", or "recipeName" and "mqfCalories"}. The dietInfo
 * form also corrects the "meal" record: its name and calorie.</li>
 * </ul>
 *
 * <p>Data files: articles.json (readNum, likeNum and collectNum count the readers before this
 * server; its own reads, likes and collects are added), achievements.json (achieveType 1 health
 * trip, 2 slimming; Home tells which are finished). Codes: 1000 bad request.</p>
 */
class Personal {

    private final ApiServer server;
    /** What this server's users added to an article's counts, by materialId */
    private final Map<Integer, Integer> reads = new HashMap<>();
    private final Map<Integer, Integer> likes = new HashMap<>();
    private final Map<Integer, Integer> collects = new HashMap<>();

    Personal(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/achievement/getMyAchievement/{achieveType}", this::getMyAchievement);
        server.route("POST", "/loho/v1/article/readById/{materialId}", this::readById);
        server.route("POST", "/loho/v1/article/read", this::read);
        server.route("POST", "/loho/v1/article/collect/{materialId}/{oprateType}", this::collect);
        server.route("POST", "/loho/v1/article/like/{materialId}/{oprateType}", this::like);
        server.route("POST", "/loho/v1/article/getCollectArticle/{pageNo}/{pageSize}", this::getCollectArticle);
        server.route("POST", "/loho/v1/eating/feedbackJudge/{dietRecordId}", this::feedbackJudge);
        server.route("POST", "/loho/v1/eating/feedbackFood/{dietRecordId}", this::feedbackFood);
        server.route("POST", "/loho/v1/eating/feedbackDietInfo/{dietRecordId}", this::feedbackDietInfo);
    }

    /* ---------------- achievements ---------------- */

    /** AchievementList: the achievements of the type, the finished ones with their finishDate */
    private JsonElement getMyAchievement(ApiServer.Call call) {
        int userId = server.userId(call);
        int type = ApiServer.number(call.path("achieveType"));
        Map<Integer, JsonObject> finished = new HashMap<>();
        for (JsonObject achievement : new Home(server).finished(userId)) {
            finished.put(achievement.get("achieveId").getAsInt(), achievement);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : ApiServer.data("achievements.json").getAsJsonArray()) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("achieveType").getAsInt() != type) {
                continue;
            }
            JsonObject achievement = new JsonObject();
            achievement.add("achieveId", rule.get("achieveId"));
            achievement.add("achieveName", rule.get("achieveName"));
            achievement.add("achieveDesc", rule.get("achieveDesc"));
            achievement.add("achieveIco", rule.get("achieveIco"));
            JsonObject done = finished.get(rule.get("achieveId").getAsInt());
            if (done != null) {
                achievement.add("finishDate", done.get("finishDate"));
            }
            list.add(achievement);
        }
        JsonObject bean = new JsonObject();
        bean.add("achievements", list);
        return bean;
    }

    /* ---------------- articles ---------------- */

    /** ArticleInfo: the article with the user's like and collect state; each call is one read more */
    private JsonElement readById(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject article = article(call.path("materialId"));
        JsonObject bean = new JsonObject();
        synchronized (server.store) {
            int materialId = article.get("materialId").getAsInt();
            add(reads, materialId, 1);
            JsonObject info = counted(article);
            info.addProperty("materialRemark", article.get("materialRemark").getAsString());
            info.addProperty("likeStatus", find(userId, "like", materialId) != null ? 1 : 0);
            info.addProperty("collectStatus", find(userId, "collect", materialId) != null ? 1 : 0);
            bean.add("article", info);
        }
        return bean;
    }

    /** The reading task of the day is done */
    private JsonElement read(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject record = new JsonObject();
        record.addProperty("time", System.currentTimeMillis());
        server.store.add(userId, "read", record);
        return null;
    }

    private JsonElement collect(ApiServer.Call call) {
        return press(call, "collect", collects);
    }

    private JsonElement like(ApiServer.Call call) {
        return press(call, "like", likes);
    }

    /** oprateType 1 keeps a record of the kind for the article (once), 2 drops it */
    private JsonElement press(ApiServer.Call call, String kind, Map<Integer, Integer> counts) {
        int userId = server.userId(call);
        int materialId = article(call.path("materialId")).get("materialId").getAsInt();
        String type = call.path("oprateType");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiServer.Refused("1000", "操作类型错误");
        }
        synchronized (server.store) {
            JsonObject record = find(userId, kind, materialId);
            if ("1".equals(type) && record == null) {
                record = new JsonObject();
                record.addProperty("materialId", materialId);
                record.addProperty("time", System.currentTimeMillis());
                server.store.add(userId, kind, record);
                add(counts, materialId, 1);
            } else if ("2".equals(type) && record != null) {
                server.store.records(userId, kind).remove(record);
                add(counts, materialId, -1);
            }
        }
        return null;
    }

    /** CollectionInfo: a page of the collected articles, the latest collected first */
    private JsonElement getCollectArticle(ApiServer.Call call) {
        int userId = server.userId(call);
        int pageNo = ApiServer.number(call.path("pageNo"));
        int pageSize = ApiServer.number(call.path("pageSize"));
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiServer.Refused("1000", "分页参数错误");
        }
        JsonArray list = new JsonArray();
        int total;
        synchronized (server.store) {
            List<JsonObject> collected = new ArrayList<>(server.store.records(userId, "collect"));
            Collections.reverse(collected);
            total = collected.size();
            for (JsonObject record : ApiServer.page(collected, pageNo, pageSize)) {
                JsonObject article = article(record.get("materialId").getAsString());
                JsonObject item = counted(article);
                item.addProperty("articleIntroduction", article.get("articleIntroduction").getAsString());
                list.add(item);
            }
        }
        JsonObject articles = new JsonObject();
        articles.addProperty("isLastPage", pageNo * pageSize >= total);
        articles.add("list", list);
        JsonObject bean = new JsonObject();
        bean.add("articles", articles);
        return bean;
    }

    /** The article of articles.json; refuses an unknown id */
    private static JsonObject article(String materialId) {
        for (JsonElement element : ApiServer.data("articles.json").getAsJsonArray()) {
            JsonObject article = element.getAsJsonObject();
            if (article.get("materialId").getAsString().equals(materialId)) {
                return article;
            }
        }
        throw new ApiServer.Refused("1000", "文章不存在");
    }

    /** The members both beans share, with this server's reads, likes and collects counted in */
    private JsonObject counted(JsonObject article) {
        int materialId = article.get("materialId").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("materialId", materialId);
        for (String name : new String[]{"materialName", "materialUrl", "articleCoverUrl", "authorName", "authorHeadPortrait"}) {
            info.addProperty(name, article.get(name).getAsString());
        }
        info.addProperty("authorId", article.get("authorId").getAsInt());
        info.addProperty("readNum", article.get("readNum").getAsInt() + count(reads, materialId));
        info.addProperty("likeNum", article.get("likeNum").getAsInt() + count(likes, materialId));
        info.addProperty("collectNum", article.get("collectNum").getAsInt() + count(collects, materialId));
        info.addProperty("createTime", article.get("createTime").getAsLong());
        return info;
    }

    /** The user's record of the kind for the article, null when none (call under the store's lock) */
    private JsonObject find(int userId, String kind, int materialId) {
        for (JsonObject record : server.store.records(userId, kind)) {
            if (record.get("materialId").getAsInt() == materialId) {
                return record;
            }
        }
        return null;
    }

    private static int count(Map<Integer, Integer> counts, int materialId) {
        Integer count = counts.get(materialId);
        return count == null ? 0 : count;
    }

    private static void add(Map<Integer, Integer> counts, int materialId, int change) {
        counts.put(materialId, count(counts, materialId) + change);
    }

    /* ---------------- feedback ---------------- */

    /** FeedbackParams.judgeFeedback: the comments chosen on the diet record, then the user's text */
    private JsonElement feedbackJudge(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonElement judge = call.body.get("judgeFeedback");
        if (judge == null || !judge.isJsonArray() || judge.getAsJsonArray().size() == 0) {
            throw new ApiServer.Refused("1000", "反馈信息不能为空");
        }
        synchronized (server.store) {
            JsonObject feedback = feedback(userId, "judge", call.path("dietRecordId"));
            feedback.add("judgeFeedback", judge);
            server.store.add(userId, "feedback", feedback);
        }
        return null;
    }

    /** FeedbackParams.foodFeedback: the user's words on the foods of the diet record */
    private JsonElement feedbackFood(ApiServer.Call call) {
        int userId = server.userId(call);
        String text = call.text("foodFeedback");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiServer.Refused("1000", "反馈信息不能为空");
        }
        synchronized (server.store) {
            JsonObject feedback = feedback(userId, "food", call.path("dietRecordId"));
            feedback.addProperty("foodFeedback", text);
            server.store.add(userId, "feedback", feedback);
        }
        return null;
    }

    /** FeedbackParams recipeName and mqfCalories: the food the record really was; the meal is corrected */
    private JsonElement feedbackDietInfo(ApiServer.Call call) {
        int userId = server.userId(call);
        String name = call.text("recipeName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiServer.Refused("1000", "没有食物名称");
        }
        double calories = call.body.has("mqfCalories") ? call.body.get("mqfCalories").getAsDouble() : 0;
        synchronized (server.store) {
            JsonObject feedback = feedback(userId, "dietInfo", call.path("dietRecordId"));
            feedback.addProperty("recipeName", name);
            feedback.addProperty("mqfCalories", calories);
            server.store.add(userId, "feedback", feedback);
            JsonObject meal = meal(userId, feedback.get("dietRecordId").getAsInt());
            meal.addProperty("name", name);
            meal.addProperty("calorie", calories);
        }
        return null;
    }

    /** A feedback record on the user's diet record; refuses a record the user does not have */
    private JsonObject feedback(int userId, String form, String dietRecordId) {
        int id = ApiServer.number(dietRecordId);
        meal(userId, id);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("form", form);
        feedback.addProperty("dietRecordId", id);
        feedback.addProperty("time", System.currentTimeMillis());
        return feedback;
    }

    /** The user's "meal" record of the diet record id (call under the store's lock) */
    private JsonObject meal(int userId, int dietRecordId) {
        for (JsonObject meal : server.store.records(userId, "meal")) {
            if (Meals.dietRecordId(meal) == dietRecordId) {
                return meal;
            }
        }
        throw new ApiServer.Refused("1000", "饮食记录不存在");
    }
}
