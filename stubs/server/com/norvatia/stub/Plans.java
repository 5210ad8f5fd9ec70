package com.norvatia.stub;

/** The API stand-in's part for Plans: list and search, detail, configure, prepare, join, tasks by day, finish. */
class Plans {

    private final ApiServer server;

    Plans(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
