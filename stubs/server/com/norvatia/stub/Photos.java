package com.norvatia.stub;

/** The API stand-in's part for Photos: upload token, diet records with photos, food uploads. */
class Photos {

    private final ApiServer server;

    Photos(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
