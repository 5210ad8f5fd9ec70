package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.common.AutoZone;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for the Qiniu storage server's zone query and form upload, as the Qiniu SDK 7.3.15
 * calls them, on the API stand-in's port; ApiServer.start() points the SDK's AutoZone (its
 * ucServer) here, so the app's plain `new UploadManager()` reaches it.
 *
 * <p>Zone query, GET /v2/query?ak=..&amp;bucket=..: for the access key Photos signs with, the up
 * hosts of the zone in the shape ZoneInfo.buildFromJson reads, {"ttl": s, "up": {"acc": {"main":
 * [host]}, "src": .., "old_acc": .., "old_src": ..}} (it needs all four, each with "main"); the
 * host is this server's "127.0.0.1:PORT", which the SDK calls as "http://" + host.</p>
 *
 * <p>Form upload, POST / (FormUploader's multipart form: token, key unless the app gives none,
 * crc32, file): the token must be one Photos made (access key, HMAC-SHA1 signature of the policy,
 * deadline not past; a scope "bucket:key" must name the key), else 401. The crc32, when sent,
 * must match the bytes. The bytes are kept under bucket and key (no key: the hash) and the answer
 * is {"hash": the SDK's Etag of the bytes, "key": key}. Every answer is JSON with an X-Reqid
 * (ResponseInfo.isOK wants 200, no error, a reqid or a JSON body); a refusal is {"error": why}.</p>
 */
class Storage {

    private static final int BLOCK = 4 * 1024 * 1024;
    private static final int TTL = 86400;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Answers the exchange and returns true when it is a zone query or an upload */
    boolean answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            if ("GET".equals(method) && "/v2/query".equals(path)) {
                answer = zone(exchange.getRequestURI());
            } else if ("POST".equals(method) && "/".equals(path)) {
                answer = upload(exchange);
            } else {
                return false;
            }
        } catch (Refused refused) {
            status = refused.status;
            answer.addProperty("error", refused.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", "stand-in-" + Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    /**
     * Points the Qiniu SDK's default zone (AutoZone.autoZone, its ucServer) at the stand-in at url,
     * so that the app's plain new UploadManager() asks it for its up hosts
     */
    static void pointQiniuAt(String url) {
        try {
            Field ucServer = AutoZone.class.getDeclaredField("ucServer");
            ucServer.setAccessible(true);
            ucServer.set(AutoZone.autoZone, url.substring(0, url.length() - 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes kept under bucket and key, null when none */
    byte[] file(String bucket, String key) {
        return files.get(bucket + ":" + key);
    }

    private JsonObject zone(URI uri) {
        String query = "&" + uri.getRawQuery() + "&";
        if (!query.contains("&ak=" + Photos.ACCESS_KEY + "&")) {
            throw new Refused(401, "unknown access key");
        }
        if (!query.matches(".*&bucket=[^&]+&.*")) {
            throw new Refused(400, "no bucket");
        }
        JsonArray hosts = new JsonArray();
        hosts.add(URI.create(ApiServer.url()).getAuthority());
        JsonObject up = new JsonObject();
        for (String line : new String[] {"acc", "src", "old_acc", "old_src"}) {
            JsonObject main = new JsonObject();
            main.add("main", hosts);
            up.add(line, main);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", TTL);
        zone.add("up", up);
        return zone;
    }

    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            throw new Refused(400, "not a multipart form");
        }
        Map<String, String> form = new HashMap<>();
        byte[] file = parts(ApiServer.readBytes(exchange.getRequestBody()), type.substring(at + 9).replace("\"", ""), form);
        String[] token = String.valueOf(form.get("token")).split(":");
        if (token.length != 3 || !token[0].equals(Photos.ACCESS_KEY)
                || !token[1].equals(Photos.base64(Photos.hmacSha1(token[2])))) {
            throw new Refused(401, "bad token");
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Refused(401, "expired token");
        }
        if (file == null) {
            throw new Refused(400, "no file");
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (form.containsKey("crc32") && !form.get("crc32").equals(String.valueOf(crc.getValue()))) {
            throw new Refused(400, "crc32 does not match the file");
        }
        String hash = etag(file);
        String key = form.containsKey("key") ? form.get("key") : hash;
        String[] scope = policy.get("scope").getAsString().split(":", 2);
        if (scope.length == 2 && !scope[1].equals(key)) {
            throw new Refused(401, "the token is for key " + scope[1]);
        }
        files.put(scope[0] + ":" + key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        return answer;
    }

    /** Puts the form's text fields into form and returns the bytes of its "file" part */
    private static byte[] parts(byte[] body, String boundary, Map<String, String> form) {
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part.substring(0, Math.max(end, 0)));
            if (end < 0 || !part.endsWith("\r\n") || !name.find()) {
                continue;
            }
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(1).equals("file")) {
                file = value;
            } else {
                form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** The SDK's Etag: 0x16 + SHA-1 of one 4 MiB block, or 0x96 + SHA-1 of the blocks' SHA-1s */
    static String etag(byte[] data) {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] last = all.digest();
            int blocks = 0;
            for (int from = 0; from < data.length; from += BLOCK, blocks++) {
                last = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, from, Math.min(data.length, from + BLOCK)));
                all.update(last);
            }
            byte[] digest = blocks > 1 ? all.digest() : last;
            byte[] tag = new byte[digest.length + 1];
            tag[0] = (byte) (blocks > 1 ? 0x96 : 0x16);
            System.arraycopy(digest, 0, tag, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
