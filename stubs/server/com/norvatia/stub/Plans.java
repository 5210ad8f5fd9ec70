package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The API stand-in's part for Plans: list and search, detail, configure, prepare, join, tasks by day, finish.
 *
 * <p>Data file plans.json: the plans, planStatus 1 enabled (listed) / 2 disabled.</p>
 */
class Plans {

    private final ApiServer server;

    Plans(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/plan/getPlans/{pageNo}/{pageSize}", this::getPlans);
    }

    /** PlansList: one page (pageNo from 1) of the enabled plans */
    private JsonElement getPlans(ApiServer.Call call) {
        server.userId(call);
        int pageNo = Integer.parseInt(call.path("pageNo"));
        int pageSize = Integer.parseInt(call.path("pageSize"));
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiServer.Refused("1000", "分页参数错误");
        }
        JsonArray enabled = new JsonArray();
        for (JsonElement plan : ApiServer.data("plans.json").getAsJsonArray()) {
            if (plan.getAsJsonObject().get("planStatus").getAsInt() == 1) {
                enabled.add(plan);
            }
        }
        JsonArray list = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(enabled.size(), from + pageSize); i++) {
            list.add(enabled.get(i));
        }
        JsonObject plans = new JsonObject();
        plans.addProperty("isLastPage", from + pageSize >= enabled.size());
        plans.add("list", list);
        JsonObject bean = new JsonObject();
        bean.add("plans", plans);
        return bean;
    }
}
