package com.norvatia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Stand-in for the body-measuring mirror: a device that, logged in with a user's token, uploads
 * each measurement to the API stand-in on the path the app's UploadBodyModel uses
 * (/loho/v1/bodymgr/uploadBodyInfos, a BodyData: {"bodyData": {BodyDataVo's members}}), signed as
 * the app signs its requests. A measurement the mirror took while offline goes up later with the
 * time it was taken ("recordDate"). The API stand-in must be running (ApiServer.start()).
 */
public class Mirror {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String UPLOAD = "/loho/v1/bodymgr/uploadBodyInfos";

    private final String token;

    /** A mirror logged in as the user of token */
    public Mirror(String token) {
        this.token = token;
    }

    /**
     * Uploads a measurement taken now: values by BodyDataVo's member names, e.g. "bodyWeight" (kg),
     * "bodyHeight" (cm), "bodyFatRate" (%), "msBodyShape"; returns the server's answer (the id of
     * the record). Throws IllegalStateException with the server's message when it refuses.
     */
    public String measure(Map<String, ? extends Number> values) throws IOException {
        return upload(values, null);
    }

    /** Uploads a measurement taken at time (millis) */
    public String measure(long time, Map<String, ? extends Number> values) throws IOException {
        return upload(values, time);
    }

    private String upload(Map<String, ? extends Number> values, Long time) throws IOException {
        JsonObject bodyData = new JsonObject();
        for (Map.Entry<String, ? extends Number> value : values.entrySet()) {
            bodyData.addProperty(value.getKey(), value.getValue());
        }
        JsonObject body = new JsonObject();
        body.add("bodyData", bodyData);
        if (time != null) {
            body.addProperty("recordDate", time);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.url() + UPLOAD.substring(1)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("timestamp", timestamp);
        connection.setRequestProperty("signature", ApiServer.md5(UPLOAD + timestamp + ApiServer.SIGN_KEY));
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = ApiServer.readText(in);
        in.close();
        JsonObject answer = new JsonParser().parse(text).getAsJsonObject();
        if (!"0".equals(answer.get("returnCode").getAsString())) {
            throw new IllegalStateException(answer.get("errorMsg").getAsString());
        }
        return answer.has("datas") ? answer.get("datas").getAsString() : null;
    }
}
