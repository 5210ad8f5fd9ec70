package com.norvatia.stub;

/** The API stand-in's part for Home's own calls: version, achievements, the health day, unread counts. */
class Home {

    private final ApiServer server;

    Home(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
