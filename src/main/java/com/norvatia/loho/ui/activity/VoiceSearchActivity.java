/*
 * Drives a hold-to-talk voice search: each touch on the microphone image goes first to a gesture
 * detector and then to a raw touch switch. Pressing starts a recognition session. Releasing stops
 * it so a result arrives, unless the finger moved more than 100 pixels vertically, which cancels
 * it. Recognizer callbacks arrive in one shared listener, which gathers partial results in
 * resultMap; on the last one it opens SearchActivity with the joined text or shows a too-short
 * hint. initData creates the recognizer and the detector that the touch listener uses, so it must
 * run before any touch is handled.
 */
package com.norvatia.loho.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.util.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchActivity extends BaseAbstractToolBarActivity {

    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindArray(R.array.kdx_meals)
    String[] mTitlesType;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.tv_input_hint)
    TextView mTvInputHint;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    private GestureDetector gestureDetector;
    /**
     * Declared as HashMap but built as LinkedHashMap, so keys iterate in insertion order;
     * parseResult relies on that order to join partial results. onDown clears it at every press.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    /**
     * Set by onError for any error other than the two short-speech codes, and reset in onDown;
     * while it is set, onLongPress and onSingleTapUp leave the recognizer and hints alone.
     */
    boolean hasError = false;
    /**
     * Touch coordinates from ACTION_DOWN and the latest ACTION_MOVE; ACTION_UP compares their
     * vertical difference to choose between stopping and cancelling.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;
    /**
     * Created once in initData and reused by showToast, which swaps in a new view on each call.
     */
    private Toast toast;
    private SpeechRecognizer recognizer;
    /**
     * Passed as the engine_type parameter at the start of every session in startRecognition.
     */
    private String engineType = "cloud";
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String result = null;
            if (null != recognizerResult) {
                result = parseResult(recognizerResult);
            }

            if (isLast) {
                showRecognizingHint();
                if (result.equals("。") || StringHelper.isEmpty(result)) {
                    showTooShortHint();
                    recognizer.cancel();
                } else {
                    recognizer.stopListening();
                    Intent intent = new Intent(VoiceSearchActivity.this, SearchActivity.class);
                    intent.putExtra("data", result);
                    startActivity(intent);
                    resetHint();
                }
            }

        }

        @Override
        public void onError(SpeechError speechError) {

            // These two error codes are handled like too-short speech: the hint shows and the
            // session is cancelled without setting hasError, so later taps and long presses still
            // act normally.
            if (speechError.getErrorCode() == 10118 || speechError.getErrorCode() == 10114) {
                showTooShortHint();
                recognizer.cancel();
                return;
            }
            // Any other error sets hasError, so onLongPress and onSingleTapUp skip their work
            // until the next press resets it.
            hasError = true;
            showToast("请检查网络");
            resetHint();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_search;
    }

    @OnClick(R.id.fl_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.tv_cancel)
    void cancelSearch() {
        finish();
    }

    @OnClick(R.id.et_search)
    void searchHistory() {
        // Starts SearchActivity with a shared-element transition on mLlSearch, using the name in
        // transition_name1, then finishes this activity so back does not return here.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, mLlSearch,
                        getString(R.string.transition_name1));
        Intent intent = new Intent(this, SearchActivity.class);
        ActivityCompat.startActivity(this, intent, options.toBundle());
        finish();
    }

    @Override
    protected void initData() {
        // Initialises the speech utility with an app id string; the recognizer is created from
        // this context a few lines further down.
        SpeechUtility.createUtility(VoiceSearchActivity.this, "appid=YOUR_APP_ID");
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        if (sharedPreferencesHelper.getInt("mealType") == 0) {
            sharedPreferencesHelper.putInt("mealType", 1);
        }
        recognizer = SpeechRecognizer.createRecognizer(this, null);
        gestureDetector = new GestureDetector(this, new MyOnGestureListener());
        // Every event goes to gestureDetector first, whose onDown starts recognition, and is then
        // handled by the switch below; returning true keeps the rest of the gesture coming to this
        // view.
        mIvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting the touch, so a vertical drag on the button
                // is not taken over by a parent and ACTION_UP still reaches this listener.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showReleaseHint();
                        downX = event.getX();
                        downY = event.getY();
                        moveX = downX;
                        moveY = downY;
                        break;
                    // A vertical drag of more than 100 pixels in either direction cancels the
                    // session. For example, down at y=500 and up at y=380 gives -120, which
                    // cancels; up at y=450 gives -50, which stops listening instead.
                    case MotionEvent.ACTION_UP:
                        //手指有离开屏幕一瞬间
                        if (moveY - downY > 0 && Math.abs(moveY - downY) > 100) {
                            recognizer.cancel();
                            resetHint();
                        } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 100) {
                            recognizer.cancel();
                            resetHint();
                        } else {
                            // With little or no drag, stopping lets the recognizer finish and send
                            // its final result to onResult.
                            recognizer.stopListening();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();
                        // While moving, an upward drag past 100 pixels shows the release hint
                        // again; a downward drag changes nothing until the finger lifts.
                        if (moveY - downY < 0 && Math.abs(moveY - downY) > 100) {
                            showReleaseHint();
                        } else if (moveY - downY > 0 && Math.abs(moveY - downY) > 100) {
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Inflates the custom toast layout on each call and places it at the centre, moved 282 pixels
     * up.
     */
    private void showToast(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_voice_toast, null);
        TextView tvToast = view.findViewById(R.id.tv_toast);
        tvToast.setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, -282);
        toast.show();
    }

    /**
     * Used while the finger is down: the input hint is hidden and mTvHint is shown in its place.
     */
    private void showReleaseHint() {
        mTvInputHint.setVisibility(View.INVISIBLE);
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText("松开结束输入");
    }

    /**
     * Only the text changes; visibility stays as showReleaseHint left it.
     */
    private void showRecognizingHint() {
        mTvHint.setText("正在识别语音");
    }

    /**
     * Leaves both hint views visible at once, unlike resetHint, which hides mTvHint.
     */
    private void showTooShortHint() {
        mTvInputHint.setVisibility(View.VISIBLE);
        mTvHint.setText("说话时间过短");
    }

    /**
     * Returns the hints to their idle state: mTvHint hidden and mTvInputHint shown.
     */
    private void resetHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvInputHint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView and @BindArray fields and wires the @OnClick handlers through
        // VoiceSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any session still running before the recognizer is destroyed; the null check
        // covers a teardown before initData created it.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
        super.onDestroy();
    }


    /**
     * Gets the same events as the raw touch listener; onDown resets the error flag and collected
     * text and starts a new session on every press.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            hasError = false;
            resultMap.clear();
            showReleaseHint();
            startRecognition();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            showReleaseHint();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!hasError) {
                resultMap.clear();
                showReleaseHint();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!hasError) {
                recognizer.cancel();
                showIdleHint();
            }
            return true;
        }
    }

    private void showIdleHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvInputHint.setVisibility(View.VISIBLE);
    }

    private void startRecognition() {
        // The parameters are cleared and set again before each session, so every press listens
        // with the same settings; results come back as JSON for parseResult to read.
        recognizer.setParameter("params", null);
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("engine_type", engineType);
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "4000");
        recognizer.setParameter("speech_timeout", "10000");
        recognizer.setParameter("asr_ptt", "0");
        recognizer.startListening(this.recognizerListener);
    }

    // Stores each partial result under its sequence number and joins all results in order
    private String parseResult(RecognizerResult result) {
        String sn = null;
        // The text comes from JsonParser, and the sn field of the same JSON becomes the map key.
        String text = null != result ? JsonParser.parseResultText(result.getResultString()) : null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn overwrites its earlier text but keeps its first position; if the JSON
        // fails to parse, the text is stored under a null key. Example: sn "1" → "a", then sn "2"
        // → "b", joins to "ab".
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        return resultBuffer.toString();
    }
}
