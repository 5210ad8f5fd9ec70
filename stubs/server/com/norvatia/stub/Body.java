package com.norvatia.stub;

/** The API stand-in's part for Body data: uploads from the mirror, manual entry, history, reports. */
class Body {

    private final ApiServer server;

    Body(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
