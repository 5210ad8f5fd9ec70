/*
 * Lazily builds one instance on the private loho_preferences file and offers typed getters and
 * setters over it. There are named keys for the login token, user id, first-login and re-login
 * flags and version notice; per-user cup volumes keyed by the user id itself; and generic access
 * by key. Each write uses its own editor and apply, so the new value can be read at once while the
 * disk write happens in the background.
 */
package com.norvatia.loho.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvatia.loho.baselibrary.app.BaseApplication;

/**
 * SharedPreferences 辅助，单例，使用应用的全局上下文
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "loho_preferences";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_FIRST_LOGIN = "isFirstLogin";
    private static final String KEY_NEED_RE_LOGIN = "needReLogin";
    private static final String KEY_VERSION_NOTICE = "versionNotice";

    /**
     * volatile works with the double check in getInstance so another thread never sees a
     * half-built instance.
     */
    private static volatile SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    // The application's onCreate must already have set
                    // BaseApplication.getContext() when the first call happens.
                    instance = new SharedPreferencesHelper(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    /* ---------------- 登录相关 ---------------- */

    /**
     * 请求头里带的 token，没有时为空字符串
     */
    public String getToken() {
        // A token that was never saved reads as the empty string.
        return getString(KEY_TOKEN);
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /**
     * 保存 token；注册、找回密码页面进入时以空字符串清掉旧的 token
     */
    public void saveString(String token) {
        setToken(token);
    }

    /**
     * 同 {@link #saveString(String)}
     */
    public void saveValue(String token) {
        setToken(token);
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /**
     * 是否是首次登录（未登录过或已退出登录），默认是
     */
    public boolean isFirstLogin() {
        // Reads true until something stores false.
        return getBoolean(KEY_FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean firstLogin) {
        putBoolean(KEY_FIRST_LOGIN, firstLogin);
    }

    /**
     * 是否需要重新登录
     */
    public void setNeedReLogin(boolean needReLogin) {
        putBoolean(KEY_NEED_RE_LOGIN, needReLogin);
    }

    public void setVersionNotice(String notice) {
        putString(KEY_VERSION_NOTICE, notice);
    }

    /* ---------------- 喝水杯子容量，按用户保存 ---------------- */

    public int getCupVolume(String userId) {
        // The user id itself is the key, so a user with no saved cup reads 0.
        return getInt(userId);
    }

    public void saveCupVolume(String userId, int cupVolume) {
        putInt(userId, cupVolume);
    }

    /* ---------------- 按 key 存取 ---------------- */

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 取 key 对应的值的文字形式，无论它以什么类型保存；没有时为 defaultValue 的文字形式
     */
    public String getStringWithDefault(String key, Object defaultValue) {
        // getAll returns the value whatever its stored type, so an int 5 gives "5". A missing key
        // with a null default gives "null".
        Object value = preferences.getAll().get(key);
        return String.valueOf(value != null ? value : defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        // This two-argument form writes under any key, unlike the one-argument saveString, which
        // always writes the token.
        putString(key, value);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 以数值作标记保存：非 0 为 true（如推荐饮水量不为 0 即需要喝水）
     */
    public void putBoolean(String key, int flag) {
        // For example, 0 stores false and 250 stores true.
        putBoolean(key, flag != 0);
    }

    /**
     * 按值的类型保存：Integer、Long、Boolean、Float，其余以文字保存
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The types are checked in order; a null value matches none of them and is stored as the
        // string "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, Double included, are stored as their toString text.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
