package com.norvatia.stub;

/** The API stand-in's part for Messages: list, detail, read marks, unread counts, the user's coach. */
class Messages {

    private final ApiServer server;

    Messages(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
