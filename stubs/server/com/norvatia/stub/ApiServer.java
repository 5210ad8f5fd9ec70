package com.norvatia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (the paths of AppApiService): an HTTP server on a free port of
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers in the HttpResultV1 envelope
 * ({"returnCode":"0","errorMsg":"","datas":...}, or an error code with its errorMsg) and keeps
 * its state in memory. Every request must carry the headers NetworkApplication adds: timestamp,
 * and signature = MD5(path from "/loho" with its query + timestamp + key), the rule of
 * SignatureHelper.generateSignature; a bad signature is refused with code 1001. The calls that
 * need a user read the "token" header (see Accounts). One instance per JVM: start() starts it
 * once and returns its URL, e.g. "http://127.0.0.1:PORT/", for the system property loho.api.url.
 * Run alone: java com.norvatia.stub.ApiServer [port]. Also the helpers the areas share to read
 * path values (numbers, times, days) and to answer a list page by page. The same port serves the
 * Qiniu storage stand-in (Storage): its zone query and form upload.
 */
public class ApiServer {

    /** The signing key the app signs with (SignatureHelper's SIGN_KEY) */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    static final String CODE_SIGNATURE = "1001";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static ApiServer instance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    final Accounts accounts = new Accounts();
    /** What the areas record per user, kept where the others can read it (the health day reads them all) */
    final Store store = new Store();
    /** The Qiniu storage server's zone query and form upload, on the same port */
    final Storage storage = new Storage();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!storage.answer(exchange)) {
                    answer(exchange);
                }
            }
        });
        accounts.addRoutes(this);
        new Home(this).addRoutes();
        new Drinks(this).addRoutes();
        new Foods(this).addRoutes();
        new Meals(this).addRoutes();
        new Photos(this).addRoutes();
        new Body(this).addRoutes();
        new Plans(this).addRoutes();
        new Messages(this).addRoutes();
        new Personal(this).addRoutes();
        new Sleeps(this).addRoutes();
        new MirrorLogins(this).addRoutes();
        server.start();
    }

    /**
     * Starts the stand-in the first time and returns its URL (ends with "/"): on the port of the
     * system property loho.api.url when that is set (the build sets it for the tests, so that the
     * app's first read of it already finds the stand-in), else on a free port. The Qiniu SDK of
     * this JVM is pointed at its Storage.
     */
    public static synchronized String start() throws IOException {
        String url = System.getProperty("loho.api.url");
        return start(url == null ? 0 : java.net.URI.create(url).getPort());
    }

    static synchronized String start(int port) throws IOException {
        if (instance == null) {
            instance = new ApiServer(port);
            Storage.pointQiniuAt(url());
        }
        return url();
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/";
    }

    /**
     * The last verification code sent to phone (whatever its purpose), as the SMS would show it;
     * null if none was sent.
     */
    public static synchronized String lastCode(String phone) {
        return instance.accounts.lastCode(phone);
    }

    /**
     * Lets a token run out now, as it would after its time: the next call with it gets 1005.
     */
    public static synchronized void expireToken(String token) {
        instance.accounts.expire(token);
    }

    /** A copy of what the stand-in keeps of a user's records of one kind (see Store), for tests */
    public static synchronized List<JsonObject> records(int userId, String kind) {
        return instance.store.copy(userId, kind);
    }

    /** The bytes the Qiniu stand-in (Storage) keeps under bucket and key, null when none; for tests */
    public static synchronized byte[] upload(String bucket, String key) {
        return instance.storage.file(bucket, key);
    }

    /** The user id of the call's token; refuses the call when the token is missing or stale */
    int userId(Call call) {
        return accounts.userId(call);
    }

    /** A JSON data file beside the stand-in (stubs/server/data), read anew for each call */
    static JsonElement data(String name) {
        java.io.File file = new java.io.File(System.getProperty("loho.stub.data", "stubs/server/data"), name);
        try (java.io.Reader reader = new java.io.InputStreamReader(new java.io.FileInputStream(file), UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file " + file, e);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in at " + url + " (start the app with -Dloho.api.url=" + url + ")");
    }

    /* ---------------- routing ---------------- */

    /** Answers one call; throws Refused for an error envelope. */
    interface Handler {
        JsonElement handle(Call call);
    }

    /** What the app sent: path values, JSON body (empty object when none) and token header. */
    static class Call {
        final Map<String, String> path = new HashMap<>();
        JsonObject body;
        String token;

        String path(String name) {
            return path.get(name);
        }

        /** A body member as text; null when absent or null */
        String text(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** An error answer: returnCode and errorMsg, with datas when the app reads it anyway. */
    static class Refused extends RuntimeException {
        final String code;
        final JsonElement datas;

        Refused(String code, String message) {
            this(code, message, null);
        }

        Refused(String code, String message, JsonElement datas) {
            super(message);
            this.code = code;
            this.datas = datas;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
        }

        /** Fills call.path and returns true when rawPath matches the pattern */
        boolean matches(String rawPath, Call call) throws UnsupportedEncodingException {
            String[] parts = rawPath.split("/", -1);
            if (parts.length != segments.length) {
                return false;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    values.put(segments[i].substring(1, segments[i].length() - 1), URLDecoder.decode(parts[i], "UTF-8"));
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            call.path.putAll(values);
            return true;
        }
    }

    /** pattern: a path of AppApiService, with {name} for its path values */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /* ---------------- envelope ---------------- */

    static JsonObject envelope(String code, String message, JsonElement datas) {
        JsonObject result = new JsonObject();
        result.addProperty("returnCode", code);
        result.addProperty("errorMsg", message);
        if (datas != null && !datas.isJsonNull()) {
            result.add("datas", datas);
        }
        return result;
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject result;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            String signed = rawQuery == null ? rawPath : rawPath + "?" + rawQuery;
            Route route = null;
            Call call = new Call();
            for (Route candidate : routes) {
                if (candidate.method.equals(exchange.getRequestMethod()) && candidate.matches(rawPath, call)) {
                    route = candidate;
                    break;
                }
            }
            if (!signatureValid(signed, exchange.getRequestHeaders().getFirst("timestamp"),
                    exchange.getRequestHeaders().getFirst("signature"))) {
                result = envelope(CODE_SIGNATURE, "签名错误", null);
            } else if (route == null) {
                status = 404;
                result = envelope("404", "接口不存在: " + exchange.getRequestMethod() + " " + rawPath, null);
            } else {
                call.body = readBody(exchange.getRequestBody());
                call.token = exchange.getRequestHeaders().getFirst("token");
                try {
                    result = envelope("0", "", route.handler.handle(call));
                } catch (Refused refused) {
                    result = envelope(refused.code, refused.getMessage(), refused.datas);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            result = envelope("500", "服务器错误: " + e, null);
        }
        byte[] bytes = GSON.toJson(result).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * NetworkApplication signs the URL from its last "/loho" on, RefreshTokenModel from its first;
     * both are the whole path unless a path value itself holds "/loho" (e.g. a bucket "lohocloud").
     */
    private static boolean signatureValid(String signed, String timestamp, String signature) {
        if (timestamp == null || signature == null || !signed.contains("/loho")) {
            return false;
        }
        return signature.equals(md5(signed.substring(signed.indexOf("/loho")) + timestamp + SIGN_KEY))
                || signature.equals(md5(signed.substring(signed.lastIndexOf("/loho")) + timestamp + SIGN_KEY));
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = readText(in).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement body = new JsonParser().parse(text);
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** All of a stream, as UTF-8 text */
    static String readText(InputStream in) throws IOException {
        return new String(readBytes(in), UTF_8);
    }

    /** All of a stream */
    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------------- path values and pages ---------------- */

    /** A whole number of the path; refused (1000) when it is none */
    static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refused("1000", "参数错误: " + text);
        }
    }

    /** A time in millis; refused (1000) when it is none */
    static long time(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Refused("1000", "时间格式不正确");
        }
    }

    /** A day as millis, or as yyyy-MM-dd (its midnight); refused (1000) when it is neither */
    static long date(String text) {
        if (text != null && text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Refused("1000", "日期格式不正确: " + text);
        }
    }

    /** The rows of page pageNo (from 1) of pageSize rows each; none past the last page */
    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    /** PageInfo (BasePageBean's members): page pageNo of pageSize rows, its list and counts */
    static JsonObject pageInfo(List<? extends JsonElement> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement row : page(rows, pageNo, pageSize)) {
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("size", list.size());
        page.addProperty("startRow", list.size() == 0 ? 0 : from + 1);
        page.addProperty("endRow", list.size() == 0 ? 0 : from + list.size());
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return page;
    }
}
