package com.norvatia.stub;

/** The API stand-in's part for Drinking water: cups, drink records, targets, reminder clocks, push state. */
class Drinks {

    private final ApiServer server;

    Drinks(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
