package com.norvatia.stub;

/** The API stand-in's part for Sleep: store a sleep, the day's sleep. */
class Sleeps {

    private final ApiServer server;

    Sleeps(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
