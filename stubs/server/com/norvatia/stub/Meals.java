package com.norvatia.stub;

/** The API stand-in's part for Meals: food records per meal and date, delete, recommendations, the day's state, main tasks. */
class Meals {

    private final ApiServer server;

    Meals(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
