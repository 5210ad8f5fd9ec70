package com.norvatia.stub;

/** The API stand-in's part for the mirror's QR login: the mirror a user's app has logged in. */
class MirrorLogins {

    private final ApiServer server;

    MirrorLogins(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
    }
}
