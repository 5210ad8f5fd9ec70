/*
 * Keeps users, tokens and verification codes in maps under the instance lock, and addRoutes binds
 * each endpoint to a handler that reads an ApiServer.Call and returns JSON or throws Refused with
 * a code. Codes are six digits keyed by phone and category, good for five minutes, and removed
 * when accepted or found stale; a wrong code leaves them in place. A token lasts two hours;
 * refreshing marks the old one renewed so it then gets 1004, and expire ends a token at once so
 * its next use gets 1005. A user made by verificate has no password until setPassword, so phone
 * login gives 1102 before that.
 */
package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The accounts of the API stand-in, in memory: system time, tokens and their refresh, SMS
 * verification codes (per phone and purpose, written to System.out as the SMS gateway would
 * deliver them), register, login by password, login by code, third-party login and bind/unbind,
 * password, user info and the Umeng device token.
 *
 * <p>Codes: 1000 bad request, 1002 no valid token, 1004 token replaced by a refresh, 1005 token
 * expired (TokenInterceptor refreshes it), 1101 wrong or stale code, 1102 wrong password, 1103
 * phone already registered (with the user, as the app reads it), 1104 phone not registered, 1105
 * third-party account bound to no phone, 1106 third-party account bound to another phone.</p>
 *
 * <p>The coaches of data/coaches.json are accounts too: each signs in with the mobilePhone and
 * password given there, and their user info holds userType 2.</p>
 */
class Accounts {

    private static final long CODE_TTL = TimeUnit.MINUTES.toMillis(5);
    private static final long TOKEN_TTL = TimeUnit.HOURS.toMillis(2);

    private static class User {
        int userId;
        String mobilePhone;
        String password;            // MD5, as the app sends it
        String nickname;
        String headPortrait;
        int gender;
        int age;
        double bodyHeight;
        double bodyWeight;
        int motorHabit;
        String easemobUsername;
        String easemobPassword;     // Base64, as UserInfoBean.getAnalysisPassword reads it
        String deviceToken;
        boolean coach;
        final Map<String, String> openids = new HashMap<>();    // thirdParty -> openid
    }

    private static class Token {
        int userId;
        String device;
        long expiresAt;
        boolean renewed;
    }

    private static class Code {
        String code;
        long issuedAt;
        JsonObject third;           // userBind: thirdParty, openid, accessToken sent with the request
    }

    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> phones = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();       // phone + "/" + category
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code sent
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    Accounts() {
        for (JsonElement element : ApiServer.data("coaches.json").getAsJsonArray()) {
            JsonObject data = element.getAsJsonObject();
            User coach = createUser(data.get("userId").getAsInt(), data.get("mobilePhone").getAsString());
            coach.coach = true;
            coach.password = ApiServer.md5(data.get("password").getAsString());
            coach.nickname = data.get("nickname").getAsString();
            coach.gender = data.get("gender").getAsInt();
            coach.age = data.get("age").getAsInt();
            coach.motorHabit = data.get("motorHabit").getAsInt();
            coach.easemobUsername = data.get("easemobUsername").getAsString();
        }
    }

    void addRoutes(ApiServer server) {
        server.route("GET", "/loho/v1/sys/getSysTime", this::sysTime);
        server.route("POST", "/loho/v1/sys/getToken", this::refreshToken);
        server.route("POST", "/loho/v1/register/getVerification/{category}/{mobilePhone}", this::sendCode);
        server.route("POST", "/loho/v1/register/verificate/{category}/{mobilePhone}", this::verificate);
        server.route("POST", "/loho/v1/login/phone/{mobilePhone}/{macAddress}", this::login);
        server.route("POST", "/loho/v1/login/thirdParty/{thirdParty}/{macAddress}", this::thirdPartyLogin);
        server.route("POST", "/loho/v1/user/bindThirdAccount", this::bindThirdAccount);
        server.route("POST", "/loho/v1/user/removeUserBind/{thirdParty}", this::removeUserBind);
        server.route("POST", "/loho/v1/user/setPassword/{category}", this::setPassword);
        server.route("POST", "/loho/v1/user/getUserInfo", this::getUserInfo);
        server.route("POST", "/loho/v1/user/setUserInfo", this::setUserInfo);
        server.route("POST", "/loho/v1/user/setUmengDeviceToken", this::setUmengDeviceToken);
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized void expire(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            t.expiresAt = System.currentTimeMillis();
        }
    }

    /* ---------------- system ---------------- */

    private JsonElement sysTime(ApiServer.Call call) {
        JsonObject time = new JsonObject();
        time.addProperty("sysTime", System.currentTimeMillis());
        return time;
    }

    /** RefreshTokenModel: a token this server issued, expired or not, buys a new one */
    private synchronized JsonElement refreshToken(ApiServer.Call call) {
        Token old = call.token == null ? null : tokens.get(call.token);
        if (old == null) {
            throw new ApiServer.Refused("1002", "请先登录");
        }
        old.renewed = true;
        JsonObject token = new JsonObject();
        token.addProperty("token", issueToken(users.get(old.userId), old.device));
        return token;
    }

    /* ---------------- verification codes ---------------- */

    private synchronized JsonElement sendCode(ApiServer.Call call) {
        String category = call.path("category");
        String phone = call.path("mobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.Refused("1000", "手机号格式不正确");
        }
        Code code = new Code();
        if ("forgetPsw".equals(category)) {
            if (!phones.containsKey(phone)) {
                throw new ApiServer.Refused("1104", "该手机号未注册");
            }
        } else if ("userBind".equals(category)) {
            if (call.text("thirdParty") == null || call.text("openid") == null) {
                throw new ApiServer.Refused("1000", "缺少第三方账号");
            }
            code.third = call.body;
        } else if (!"register".equals(category)) {
            throw new ApiServer.Refused("1000", "不支持的验证码类型: " + category);
        }
        code.code = String.format("%06d", random.nextInt(1000000));
        code.issuedAt = System.currentTimeMillis();
        codes.put(phone + "/" + category, code);
        lastCodes.put(phone, code.code);
        System.out.println("[SMS " + phone + "] 【乐活】您的验证码是" + code.code + "，"
                + TimeUnit.MILLISECONDS.toMinutes(CODE_TTL) + "分钟内有效。(" + category + ")");
        return null;
    }

    /**
     * Register ("0" new user, "1103" registered: logged in by the code), forgotten password ("0")
     * or binding the third-party account sent with the code ("0" new user, "1103" registered);
     * datas is {userInfo, token} in each case.
     */
    private synchronized JsonElement verificate(ApiServer.Call call) {
        String category = call.path("category");
        String phone = call.path("mobilePhone");
        String key = phone + "/" + category;
        Code code = codes.get(key);
        if (code == null || System.currentTimeMillis() - code.issuedAt > CODE_TTL) {
            codes.remove(key);
            throw new ApiServer.Refused("1101", "验证码已失效,请重新获取");
        }
        if (!code.code.equals(call.text("verificationCode"))) {
            throw new ApiServer.Refused("1101", "验证码错误");
        }
        User user = phones.get(phone);
        if ("forgetPsw".equals(category) && user == null) {
            throw new ApiServer.Refused("1104", "该手机号未注册");
        }
        String thirdParty = code.third == null ? null : code.third.get("thirdParty").getAsString();
        String openid = code.third == null ? null : code.third.get("openid").getAsString();
        if (thirdParty != null) {
            User owner = findByOpenid(thirdParty, openid);
            if (owner != null && owner != user) {
                throw new ApiServer.Refused("1106", "该第三方账号已绑定其他手机号");
            }
        }
        codes.remove(key);
        boolean registered = user != null;
        if (user == null) {
            user = createUser(nextUserId++, phone);
        }
        if (thirdParty != null) {
            user.openids.put(thirdParty, openid);
        }
        JsonElement datas = personalInfo(user, issueToken(user, null));
        if (registered && !"forgetPsw".equals(category)) {
            throw new ApiServer.Refused("1103", "该手机号已注册", datas);
        }
        return datas;
    }

    /* ---------------- login ---------------- */

    private synchronized JsonElement login(ApiServer.Call call) {
        User user = phones.get(call.path("mobilePhone"));
        if (user == null) {
            throw new ApiServer.Refused("1104", "该手机号未注册");
        }
        if (user.password == null || !user.password.equals(call.text("password"))) {
            throw new ApiServer.Refused("1102", "密码错误");
        }
        return personalInfo(user, issueToken(user, call.path("macAddress")));
    }

    /** Bound: "0" with {userInfo, token}; not yet: 1105, and the app goes on to bind a phone */
    private synchronized JsonElement thirdPartyLogin(ApiServer.Call call) {
        User user = findByOpenid(call.path("thirdParty"), call.text("openid"));
        if (user == null) {
            throw new ApiServer.Refused("1105", "该账号未绑定手机号");
        }
        return personalInfo(user, issueToken(user, call.path("macAddress")));
    }

    /* ---------------- the user's own account ---------------- */

    private synchronized JsonElement bindThirdAccount(ApiServer.Call call) {
        User user = user(call);
        String thirdParty = call.text("thirdParty");
        String openid = call.text("openid");
        if (thirdParty == null || openid == null) {
            throw new ApiServer.Refused("1000", "缺少第三方账号");
        }
        User owner = findByOpenid(thirdParty, openid);
        if (owner != null && owner != user) {
            throw new ApiServer.Refused("1106", "该第三方账号已绑定其他手机号");
        }
        user.openids.put(thirdParty, openid);
        return personalInfo(user, call.token);
    }

    private synchronized JsonElement removeUserBind(ApiServer.Call call) {
        user(call).openids.remove(call.path("thirdParty"));
        return null;
    }

    /** category: "newPsw" after register or a forgotten password */
    private synchronized JsonElement setPassword(ApiServer.Call call) {
        User user = user(call);
        String password = call.text("newPsw");
        if (password == null || password.isEmpty()) {
            throw new ApiServer.Refused("1000", "密码不能为空");
        }
        user.password = password;
        return null;
    }

    private synchronized JsonElement getUserInfo(ApiServer.Call call) {
        return personalInfo(user(call), call.token);
    }

    /** UserParams: the members sent replace the stored ones, the others stay */
    private synchronized JsonElement setUserInfo(ApiServer.Call call) {
        User user = user(call);
        JsonObject body = call.body;
        if (Store.has(body, "nickname")) user.nickname = body.get("nickname").getAsString();
        if (Store.has(body, "headPortrait")) user.headPortrait = body.get("headPortrait").getAsString();
        if (Store.has(body, "gender")) user.gender = body.get("gender").getAsInt();
        if (Store.has(body, "age")) user.age = body.get("age").getAsInt();
        if (Store.has(body, "bodyHeight")) user.bodyHeight = body.get("bodyHeight").getAsDouble();
        if (Store.has(body, "bodyWeight")) user.bodyWeight = body.get("bodyWeight").getAsDouble();
        if (Store.has(body, "motorHabit")) user.motorHabit = body.get("motorHabit").getAsInt();
        return null;
    }

    private synchronized JsonElement setUmengDeviceToken(ApiServer.Call call) {
        user(call).deviceToken = call.text("deviceToken");
        return null;
    }

    /* ---------------- helpers ---------------- */

    synchronized int userId(ApiServer.Call call) {
        return user(call).userId;
    }

    /** The user's IM account name */
    synchronized String imName(int userId) {
        return users.get(userId).easemobUsername;
    }

    /** The user of the call's token header */
    private User user(ApiServer.Call call) {
        Token token = call.token == null ? null : tokens.get(call.token);
        if (token == null) {
            throw new ApiServer.Refused("1002", "请先登录");
        }
        if (token.renewed) {
            throw new ApiServer.Refused("1004", "token已更新,请使用新的token");
        }
        if (System.currentTimeMillis() >= token.expiresAt) {
            throw new ApiServer.Refused("1005", "token已过期");
        }
        return users.get(token.userId);
    }

    private String issueToken(User user, String device) {
        Token token = new Token();
        token.userId = user.userId;
        token.device = device;
        token.expiresAt = System.currentTimeMillis() + TOKEN_TTL;
        String value = UUID.randomUUID().toString().replace("-", "");
        tokens.put(value, token);
        return value;
    }

    private User createUser(int userId, String phone) {
        User user = new User();
        user.userId = userId;
        user.mobilePhone = phone;
        // the user id before "_", as ImMsgExtendParam.getFromId reads the customer's id from it
        user.easemobUsername = user.userId + "_loho";
        byte[] secret = new byte[12];
        random.nextBytes(secret);
        user.easemobPassword = Base64.getEncoder().encodeToString(
                Base64.getUrlEncoder().withoutPadding().encodeToString(secret).getBytes());
        users.put(user.userId, user);
        phones.put(phone, user);
        return user;
    }

    private User findByOpenid(String thirdParty, String openid) {
        for (User user : users.values()) {
            if (openid != null && openid.equals(user.openids.get(thirdParty))) {
                return user;
            }
        }
        return null;
    }

    /** PersonalInfo / LoginInfo: {userInfo, token} */
    private static JsonObject personalInfo(User user, String token) {
        JsonObject info = new JsonObject();
        info.add("userInfo", userInfo(user));
        info.addProperty("token", token);
        return info;
    }

    /** UserInfoBean */
    private static JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.userId);
        info.addProperty("mobilePhone", user.mobilePhone);
        info.addProperty("nickname", user.nickname);
        info.addProperty("gender", user.gender);
        info.addProperty("age", user.age);
        info.addProperty("height", user.bodyHeight);
        info.addProperty("headPortrait", user.headPortrait);
        JsonArray userType = new JsonArray();
        userType.add(user.coach ? 2 : 1);
        info.add("userType", userType);
        // as the pickers read them: whole centimetres, the weight with one decimal, "0" for none
        info.addProperty("bodyHeight", String.valueOf(Math.round(user.bodyHeight)));
        info.addProperty("bodyWeight", user.bodyWeight == 0 ? "0" : String.format(Locale.ROOT, "%.1f", user.bodyWeight));
        info.addProperty("easemobUsername", user.easemobUsername);
        info.addProperty("easemobPassword", user.easemobPassword);
        info.addProperty("motorHabit", user.motorHabit);
        // The platforms' nickname: the name the sign-in gave, its platform and the openid's start
        if (user.openids.containsKey("weibo")) {
            info.addProperty("weiboNickname", thirdName("weibo", user.openids.get("weibo")));
        }
        if (user.openids.containsKey("wechat")) {
            info.addProperty("wechatNickname", thirdName("wechat", user.openids.get("wechat")));
        }
        return info;
    }

    private static String thirdName(String thirdParty, String openid) {
        return thirdParty + "_" + (openid.length() > 8 ? openid.substring(0, 8) : openid);
    }
}
