package com.norvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.List;

/**
 * The API stand-in's part for the mirror's QR login: the mirror a user's app has logged in.
 *
 * <p>The mirror shows a QR code of its login id: its MAC address (17 characters), "_", then what
 * the mirror adds. setMirrorLoginId/{mirrorLoginId} logs that mirror in as the user of the token:
 * a record of kind "mirrorLogin" {"mirrorLoginId", "mac", "time": millis}, which replaces the
 * user's earlier login of the same mirror. Answers the login id (the app needs an answer).</p>
 */
class MirrorLogins {

    private final ApiServer server;

    MirrorLogins(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/user/setMirrorLoginId/{mirrorLoginId}", this::setMirrorLoginId);
    }

    private JsonElement setMirrorLoginId(ApiServer.Call call) {
        int userId = server.userId(call);
        String loginId = call.path("mirrorLoginId");
        int mark = loginId.indexOf('_');
        if (mark <= 0) {
            throw new ApiServer.Refused("1000", "魔镜登录码错误");
        }
        String mac = loginId.substring(0, mark);
        JsonObject login = new JsonObject();
        login.addProperty("mirrorLoginId", loginId);
        login.addProperty("mac", mac);
        login.addProperty("time", System.currentTimeMillis());
        synchronized (server.store) {
            List<JsonObject> logins = server.store.records(userId, "mirrorLogin");
            for (Iterator<JsonObject> it = logins.iterator(); it.hasNext(); ) {
                if (it.next().get("mac").getAsString().equals(mac)) {
                    it.remove();
                }
            }
            server.store.add(userId, "mirrorLogin", login);
        }
        return new JsonPrimitive(loginId);
    }
}
