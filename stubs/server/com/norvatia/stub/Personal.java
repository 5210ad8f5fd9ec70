package com.norvatia.stub;

/** The API stand-in's part for Personal: area data, third-party accounts, achievements, articles, collect, like, feedback, questions. */
class Personal {

    private final ApiServer server;

    Personal(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
