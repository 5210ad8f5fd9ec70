package com.norvatia.stub;

/** The API stand-in's part for Foods: keyword search, key lists, brands, food lists by type, food detail, search history, barcodes. */
class Foods {

    private final ApiServer server;

    Foods(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
