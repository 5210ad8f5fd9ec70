package com.norvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API stand-in's part for Photos: the Qiniu upload token (for the meal photos, the scanned
 * foods, the cups and the avatars alike). The diet record with photos goes through Meals'
 * upDietRecord, which keeps the photo addresses of its dietSet.
 *
 * <p>The token is one a Qiniu server would sign: "accessKey:sign:policy", policy the URL-safe
 * Base64 of {"scope": bucket, "deadline": seconds}, sign the URL-safe Base64 of its HMAC-SHA1
 * with the secret key; it runs out an hour after it was made. Codes: 1000 bad request.</p>
 */
class Photos {

    static final String ACCESS_KEY = "loho-stand-in";
    private static final String SECRET_KEY = "loho-stand-in-secret";
    private static final long TOKEN_SECONDS = 3600;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final ApiServer server;

    Photos(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/qiniu/getQiniuToken/{bucketname}", this::getQiniuToken);
    }

    /** BaseParams; answers a QiniuTokenBean for the bucket of the path */
    private JsonElement getQiniuToken(ApiServer.Call call) {
        server.userId(call);
        String bucket = call.path("bucketname");
        if (bucket == null || bucket.trim().isEmpty()) {
            throw new ApiServer.Refused("1000", "没有空间名");
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        String encodedPolicy = base64(policy.toString().getBytes(UTF_8));
        JsonObject token = new JsonObject();
        token.addProperty("qiniuToken", ACCESS_KEY + ":" + base64(hmacSha1(encodedPolicy)) + ":" + encodedPolicy);
        return token;
    }

    static byte[] hmacSha1(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(UTF_8), "HmacSHA1"));
            return mac.doFinal(text.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
