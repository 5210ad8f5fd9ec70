package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The API stand-in's part for Plans: list and search, detail, configure, prepare, join, tasks by day, finish.
 *
 * <p>Data file plans.json: the plans, planStatus 1 enabled (listed) / 2 disabled. plan_days.json:
 * per plan its introduction page and its day templates ({"plcTitle", "tasks": [{"time": "HH:mm",
 * "ptDescribe"}]}); day d of a plan is template (d - 1) % count. A day's plcId is planId * 1000 + d.</p>
 *
 * <p>Kind it stores: "plan" {"planId", "joinDate": millis (the start day the app chose), "endDate":
 * millis once unsubscribed}, one per plan joined; its "id" is the plan's puId. Day 1 is the day of
 * joinDate. A plan is ongoing until it is unsubscribed or its days are over: planStatus 0 before its
 * first day, 1 running, 2 finished. One plan can be ongoing at a time. deletePlan removes the
 * record. Codes: 1000 bad request.</p>
 */
class Plans {

    static final String KIND = "plan";

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /** recomCalories: kcal per kg of body weight a day, as the health day's upper bound */
    private static final int KCAL_PER_KG = 28;

    private final ApiServer server;

    Plans(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/plan/getPlans/{pageNo}/{pageSize}", this::getPlans);
        server.route("POST", "/loho/v1/plan/getPlansForCustomer/{custUserId}/{pageNo}/{pageSize}", this::getPlansForCustomer);
        server.route("POST", "/loho/v1/plan/getMyPlans/{completionStatus}/{pageNo}/{pageSize}", this::getMyPlans);
        server.route("POST", "/loho/v1/plan/getPlanAndConfigure/{planId}", this::getPlanAndConfigure);
        server.route("POST", "/loho/v1/plan/getMyPlanConfigure/{planId}/{puId}", this::getMyPlanConfigure);
        server.route("POST", "/loho/v1/plan/getPlanTask/{planId}/{plcId}", this::getPlanTask);
        server.route("POST", "/loho/v1/plan/prepareJoinPlan/{planId}", this::prepareJoinPlan);
        server.route("POST", "/loho/v1/plan/joinPlan/{planId}/{joinDate}", this::joinPlan);
        server.route("POST", "/loho/v1/plan/unsubscribePlan/{puId}", this::unsubscribePlan);
        server.route("POST", "/loho/v1/plan/deletePlan/{puId}", this::deletePlan);
    }

    /** PlansList: one page (pageNo from 1) of the enabled plans */
    private JsonElement getPlans(ApiServer.Call call) {
        server.userId(call);
        List<JsonElement> enabled = new ArrayList<>();
        for (JsonElement plan : ApiServer.data("plans.json").getAsJsonArray()) {
            if (plan.getAsJsonObject().get("planStatus").getAsInt() == 1) {
                enabled.add(plan);
            }
        }
        return page(call, enabled);
    }

    /** PlansList: the enabled plans a coach may offer the customer: those he is not in now */
    private JsonElement getPlansForCustomer(ApiServer.Call call) {
        server.userId(call);
        int customer;
        try {
            customer = Integer.parseInt(call.path("custUserId"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "用户不存在");
        }
        List<Integer> ongoing = new ArrayList<>();
        for (JsonObject record : server.store.copy(customer, KIND)) {
            if (status(record) != 2) {
                ongoing.add(record.get("planId").getAsInt());
            }
        }
        List<JsonElement> offered = new ArrayList<>();
        for (JsonElement plan : ApiServer.data("plans.json").getAsJsonArray()) {
            JsonObject detail = plan.getAsJsonObject();
            if (detail.get("planStatus").getAsInt() == 1 && !ongoing.contains(detail.get("planId").getAsInt())) {
                offered.add(detail);
            }
        }
        return page(call, offered);
    }

    /** PlansList: the user's plans, newest first: completionStatus 1 the ongoing one, 2 the finished */
    private JsonElement getMyPlans(ApiServer.Call call) {
        int userId = server.userId(call);
        boolean finished = "2".equals(call.path("completionStatus"));
        List<JsonObject> records = server.store.copy(userId, KIND);
        List<JsonElement> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            if ((status(record) == 2) == finished) {
                JsonObject plan = catalog(record.get("planId").getAsInt());
                int day = Math.max(reached(record), 1);
                plan.addProperty("puId", record.get("id").getAsInt());
                plan.addProperty("planStatus", status(record));
                plan.addProperty("puStage", stage(record));
                plan.addProperty("plcDay", day);
                plan.add("plcTitle", dayTemplate(plan.get("planId").getAsInt(), day).get("plcTitle"));
                mine.add(plan);
            }
        }
        return page(call, mine);
    }

    /** One page of list, as PlansList */
    private static JsonElement page(ApiServer.Call call, List<JsonElement> all) {
        int pageNo = Integer.parseInt(call.path("pageNo"));
        int pageSize = Integer.parseInt(call.path("pageSize"));
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiServer.Refused("1000", "分页参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement plan : ApiServer.page(all, pageNo, pageSize)) {
            list.add(plan);
        }
        JsonObject plans = new JsonObject();
        plans.addProperty("isLastPage", pageNo * pageSize >= all.size());
        plans.add("list", list);
        JsonObject bean = new JsonObject();
        bean.add("plans", plans);
        return bean;
    }

    /** PlanConfigureInfo of a plan; as the user's own plan (puId...) while he is in it */
    private JsonElement getPlanAndConfigure(ApiServer.Call call) {
        int userId = server.userId(call);
        int planId = number(call.path("planId"));
        JsonObject own = null;
        for (JsonObject record : server.store.copy(userId, KIND)) {
            if (record.get("planId").getAsInt() == planId && status(record) != 2) {
                own = record;
            }
        }
        return configureInfo(userId, planId, own);
    }

    /** PlanConfigureInfo of the user's plan puId (ongoing or finished) */
    private JsonElement getMyPlanConfigure(ApiServer.Call call) {
        int userId = server.userId(call);
        int planId = number(call.path("planId"));
        JsonObject own = own(userId, call.path("puId"));
        if (own.get("planId").getAsInt() != planId) {
            throw new ApiServer.Refused("1000", "计划不存在");
        }
        return configureInfo(userId, planId, own);
    }

    private JsonObject configureInfo(int userId, int planId, JsonObject own) {
        JsonObject catalog = catalog(planId);
        JsonObject plan = new JsonObject();
        for (String name : new String[]{"planId", "planTitle", "planSubtitle", "planThemeCover", "planDays", "paymentCommon"}) {
            plan.add(name, catalog.get(name));
        }
        plan.add("planIntroduction", days(planId).get("planIntroduction"));
        if (own != null) {
            plan.addProperty("puId", own.get("id").getAsInt());
            plan.addProperty("puStage", stage(own));
            plan.addProperty("planStatus", status(own));
        }
        JsonArray configure = new JsonArray();
        for (int day = 1; day <= catalog.get("planDays").getAsInt(); day++) {
            JsonObject item = new JsonObject();
            item.addProperty("plcId", planId * 1000 + day);
            item.addProperty("planId", planId);
            item.addProperty("plcDay", day);
            item.add("plcTitle", dayTemplate(planId, day).get("plcTitle"));
            if (own != null) {
                item.addProperty("puId", own.get("id").getAsInt());
            }
            configure.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("plan", plan);
        info.add("planConfigure", configure);
        JsonObject executing = ongoing(userId);
        info.addProperty("executingPlanNo", executing == null ? 0 : 1);
        if (executing != null) {
            info.add("executingPlanName", catalog(executing.get("planId").getAsInt()).get("planTitle"));
            info.addProperty("executingPlanPuId", executing.get("id").getAsInt());
        }
        return info;
    }

    /** PlanTaskInfo: the plan and the tasks of day plcId, at their times on that day of the user */
    private JsonElement getPlanTask(ApiServer.Call call) {
        int userId = server.userId(call);
        int planId = number(call.path("planId"));
        JsonObject catalog = catalog(planId);
        int day = number(call.path("plcId")) - planId * 1000;
        if (day < 1 || day > catalog.get("planDays").getAsInt()) {
            throw new ApiServer.Refused("1000", "日程不存在");
        }
        // day 1 is the join day of the user's ongoing plan, else today
        long first = System.currentTimeMillis();
        for (JsonObject record : server.store.copy(userId, KIND)) {
            if (record.get("planId").getAsInt() == planId && status(record) != 2) {
                first = record.get("joinDate").getAsLong();
            }
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement element : dayTemplate(planId, day).getAsJsonArray("tasks")) {
            String[] time = element.getAsJsonObject().get("time").getAsString().split(":");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Store.addDays(Store.dayStart(first), day - 1));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            JsonObject task = new JsonObject();
            task.add("ptDescribe", element.getAsJsonObject().get("ptDescribe"));
            task.addProperty("ptTime", calendar.getTimeInMillis());
            tasks.add(task);
        }
        JsonObject plan = new JsonObject();
        for (String name : new String[]{"planId", "planTitle", "planSubtitle", "planThemeCover", "paymentCommon"}) {
            plan.add(name, catalog.get(name));
        }
        plan.add("planIntroduction", days(planId).get("planIntroduction"));
        JsonObject info = new JsonObject();
        info.add("plan", plan);
        info.add("task", tasks);
        return info;
    }

    /**
     * PlanPrepareBean from the user's latest body weight and height (kind "body"): the BMI class
     * (1 over 24, 2 under 18.5, 3 normal) and the day's calories (a 500 kcal gap when over, 300 more
     * when under). Without them a suggestion to measure first and start tomorrow.
     */
    private JsonElement prepareJoinPlan(ApiServer.Call call) {
        int userId = server.userId(call);
        catalog(number(call.path("planId")));
        String weight = server.store.latestBody(userId, "bodyWeight");
        String height = server.store.latestBody(userId, "bodyHeight");
        JsonObject bean = new JsonObject();
        if (weight == null || height == null) {
            bean.addProperty("weightChangeDesc", "暂无身高体重数据");
            bean.addProperty("planSuggestion", "还没有你的身高体重，建议今天先测量，明天开始计划");
            bean.addProperty("recomCalories", String.valueOf(Math.round(Store.DEFAULT_WEIGHT * KCAL_PER_KG)));
            bean.addProperty("recomCaloriesDiff", "0");
            return bean;
        }
        double kg = Double.parseDouble(weight);
        double meters = Double.parseDouble(height) / 100;
        double bmi = kg / (meters * meters);
        int change = bmi >= 24 ? 1 : bmi < 18.5 ? 2 : 3;
        int gap = change == 1 ? 500 : change == 2 ? -300 : 0;
        bean.addProperty("bodyWeight", kg);
        bean.addProperty("bodyHeight", Double.parseDouble(height));
        bean.addProperty("weightChange", String.valueOf(change));
        bean.addProperty("weightChangeDesc", String.format(Locale.CHINA, "BMI %.1f，体重%s", bmi,
                change == 1 ? "偏重" : change == 2 ? "偏轻" : "正常"));
        bean.addProperty("recomCalories", String.valueOf(Math.round(kg * KCAL_PER_KG) - gap));
        bean.addProperty("recomCaloriesDiff", String.valueOf(gap));
        return bean;
    }

    /** Joins an enabled plan from joinDate; refused while another plan is ongoing */
    private JsonElement joinPlan(ApiServer.Call call) {
        int userId = server.userId(call);
        int planId = number(call.path("planId"));
        long joinDate;
        try {
            joinDate = Long.parseLong(call.path("joinDate"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "开始日期错误");
        }
        if (catalog(planId).get("planStatus").getAsInt() != 1) {
            throw new ApiServer.Refused("1000", "该计划已下架");
        }
        synchronized (server.store) {
            if (ongoing(userId) != null) {
                throw new ApiServer.Refused("1000", "请先终止当前计划");
            }
            JsonObject record = new JsonObject();
            record.addProperty("planId", planId);
            record.addProperty("joinDate", joinDate);
            server.store.add(userId, KIND, record);
        }
        return null;
    }

    /** Ends the user's ongoing plan puId now: it is finished from then on */
    private JsonElement unsubscribePlan(ApiServer.Call call) {
        int userId = server.userId(call);
        synchronized (server.store) {
            JsonObject own = own(userId, call.path("puId"));
            if (status(own) == 2) {
                throw new ApiServer.Refused("1000", "计划已结束");
            }
            own.addProperty("endDate", System.currentTimeMillis());
        }
        return null;
    }

    /** Removes the user's plan puId */
    private JsonElement deletePlan(ApiServer.Call call) {
        int userId = server.userId(call);
        synchronized (server.store) {
            server.store.records(userId, KIND).remove(own(userId, call.path("puId")));
        }
        return null;
    }

    /* ---------------- the user's plans ---------------- */

    /** The user's record of puId; refused when he has none */
    private JsonObject own(int userId, String puId) {
        for (JsonObject record : server.store.copy(userId, KIND)) {
            if (String.valueOf(record.get("id").getAsInt()).equals(puId)) {
                return record;
            }
        }
        throw new ApiServer.Refused("1000", "计划不存在");
    }

    /** The user's plan that is not finished, null when none */
    private JsonObject ongoing(int userId) {
        for (JsonObject record : server.store.copy(userId, KIND)) {
            if (status(record) != 2) {
                return record;
            }
        }
        return null;
    }

    /** The day of the plan today is, 1 on the day of joinDate (0 or less before it) */
    static int currentDay(JsonObject record) {
        return dayOf(record, System.currentTimeMillis());
    }

    private static int dayOf(JsonObject record, long time) {
        return (int) Math.round((Store.dayStart(time)
                - Store.dayStart(record.get("joinDate").getAsLong())) / (double) DAY) + 1;
    }

    /** 0 not begun, 1 running, 2 finished (unsubscribed or its days over) */
    private static int status(JsonObject record) {
        if (record.has("endDate")) {
            return 2;
        }
        int day = currentDay(record);
        return day > catalog(record.get("planId").getAsInt()).get("planDays").getAsInt() ? 2 : day >= 1 ? 1 : 0;
    }

    /** Progress as "day/days天" */
    private static String stage(JsonObject record) {
        return reached(record) + "/" + catalog(record.get("planId").getAsInt()).get("planDays").getAsInt() + "天";
    }

    /** The day reached: today's, the day it was ended on, or the last; 0 before the first */
    private static int reached(JsonObject record) {
        int days = catalog(record.get("planId").getAsInt()).get("planDays").getAsInt();
        int day = record.has("endDate") ? dayOf(record, record.get("endDate").getAsLong()) : currentDay(record);
        return Math.max(0, Math.min(day, days));
    }

    /* ---------------- data ---------------- */

    /** The plan of plans.json; refused when there is none */
    private static JsonObject catalog(int planId) {
        for (JsonElement element : ApiServer.data("plans.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("planId").getAsInt() == planId) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiServer.Refused("1000", "计划不存在");
    }

    /** The plan's entry of plan_days.json */
    private static JsonObject days(int planId) {
        for (JsonElement element : ApiServer.data("plan_days.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("planId").getAsInt() == planId) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiServer.Refused("1000", "计划不存在");
    }

    /** The template of day (from 1) of the plan */
    private static JsonObject dayTemplate(int planId, int day) {
        JsonArray templates = days(planId).getAsJsonArray("days");
        return templates.get((day - 1) % templates.size()).getAsJsonObject();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "计划不存在");
        }
    }
}
