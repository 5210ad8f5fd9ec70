package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer. No recogniser can run here: what is
 * "heard" is the text of the system property iflytek.heard, read when listening starts. The
 * session is answered on the main looper, later, as the SDK does: onBeginOfSpeech, onEndOfSpeech,
 * then one onResult(result, true) whose JSON holds one "ws" entry per whitespace-separated word;
 * when the property is empty, onBeginOfSpeech then onError(10118, nothing was said). cancel()
 * drops what is still to come; stopListening() lets the result arrive.
 */
public class SpeechRecognizer {

    public static final String HEARD_PROPERTY = "iflytek.heard";

    private static final int ERROR_NO_SPEECH = 10118;
    private static final int ERROR_NOT_INITIALIZED = 21001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Object session;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        SpeechUtility utility = SpeechUtility.getUtility();
        String appId = utility == null ? null : utility.getParameter("appid");
        final int code = appId == null || appId.isEmpty() ? ERROR_NOT_INITIALIZED : 0;
        if (listener != null) {
            recognizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(code);
                }
            });
        }
        return recognizer;
    }

    /**
     * Setting "params" to null clears every parameter set so far.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        final Object current = new Object();
        session = current;
        String heard = System.getProperty(HEARD_PROPERTY);
        post(current, new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        if (heard == null || heard.trim().isEmpty()) {
            post(current, new Runnable() {
                @Override
                public void run() {
                    session = null;
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech was heard"));
                }
            });
            return 0;
        }
        final RecognizerResult result = new RecognizerResult(toResultJson(heard.trim().split("\\s+")));
        post(current, new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
        post(current, new Runnable() {
            @Override
            public void run() {
                session = null;
                listener.onResult(result, true);
            }
        });
        return 0;
    }

    /**
     * Ends the recording; the result of what was heard still arrives.
     */
    public void stopListening() {
    }

    /**
     * Ends the session; no further callbacks arrive for it.
     */
    public void cancel() {
        if (session != null) {
            mainHandler.removeCallbacksAndMessages(session);
            session = null;
        }
    }

    /**
     * Releases the recognizer: what is still to come of its session is dropped.
     */
    public boolean destroy() {
        cancel();
        return true;
    }

    private void post(Object token, Runnable runnable) {
        mainHandler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    private static String toResultJson(String[] words) {
        try {
            JSONArray ws = new JSONArray();
            for (String word : words) {
                JSONObject cw = new JSONObject();
                cw.put("sc", 0);
                cw.put("w", word);
                JSONObject entry = new JSONObject();
                entry.put("bg", 0);
                entry.put("cw", new JSONArray().put(cw));
                ws.put(entry);
            }
            JSONObject result = new JSONObject();
            result.put("sn", 1);
            result.put("ls", true);
            result.put("bg", 0);
            result.put("ed", 0);
            result.put("ws", ws);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
