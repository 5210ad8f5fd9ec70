/*
 * Turns speech into search text. Each tap on mIvVoice starts a fresh Mandarin dictation session
 * with the iFlytek SpeechRecognizer, and the listener shows progress as toasts and sends every
 * result piece to handleResult. handleResult keeps the pieces in arrival order keyed by their "sn"
 * field, joins them, and posts the joined text on EventBus as a VoiceSearchEvent. The recognizer
 * is cancelled and destroyed before each new session and when the view is destroyed.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.norvatia.loho.R;
import com.norvatia.loho.app.MyApplication;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.event.VoiceSearchEvent;
import com.norvatia.loho.util.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchFragment extends BaseViewPagerFragment {
    public final static String TAG = "VoiceSearchFragment";
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_input_hint)
    TextView mTvInputHint;
    private SpeechRecognizer recognizer;
    private Toast toast;
    /**
     * Keyed by the "sn" value of each piece. A piece whose sn repeats replaces the older text but
     * keeps its place in the order, so pieces "a" then "b" join to "ab".
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int v, byte[] data) {
            showHint("当前正在说话，音量大小：" + v);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onBeginOfSpeech() {
            showHint("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
         showHint("结束说话");
        }

        // 语音听写结果回调接口（返回Json格式结果）；
        //一般情况下会通过onResults接口多次返回结果，完整的识别内容是多次结果的累加；
        //isLast等于true时会话结束。
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.i(TAG, results.toString());

            // Every callback goes through handleResult whether or not isLast is set, so
            // subscribers receive the growing text several times in one session.
            handleResult(results);
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // Only code 0 counts as success; any other code is shown in a toast.
            if (code != 0) {
                Toast.makeText(getActivity(), "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public VoiceSearchFragment() {
        // Required empty public constructor
    }


    public static VoiceSearchFragment newInstance() {
        return new VoiceSearchFragment();
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void loadData() {
        // 初始化Toast
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        mIvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new recognizer is created on every tap and resultMap is emptied, so only the
                // new session's text is joined.
                if (recognizer != null) {
                    recognizer.cancel();
                    recognizer.destroy();
                }
                resultMap.clear();
                // Built with the application instance rather than the activity.
                recognizer = SpeechRecognizer.createRecognizer(MyApplication.getInstance(), initListener);

                //设置听写参数
                recognizer.setParameter("domain", "iat");
                //设置听写语言
                recognizer.setParameter("language", "zh_cn");
                //设置中文普通话
                recognizer.setParameter("accent", "mandarin");

                recognizer.startListening(recognizerListener);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice_search;
    }

    @Override
    public void onDestroyView() {
        // Stops any running session before the view goes away; clearing the field lets a later tap
        // start cleanly.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
        super.onDestroyView();
    }

    private void handleResult(RecognizerResult results) {
        String text = JsonParser.parseResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // A missing "sn" gives an empty string, so such pieces share one entry. If parsing
            // fails, sn stays null and the text is stored under the null key, which LinkedHashMap
            // allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        mTvHint.setVisibility(View.INVISIBLE);
        // The whole joined text is posted each time, with full-width full stops removed.
        EventBus.getDefault().post(new VoiceSearchEvent(resultBuffer.toString().replace("。", "")));
    }

    /**
     * 显示Toast
     *
     * @param str
     */
    private void showHint(String str) {
        // A single toast is reused, so a new hint replaces the one shown instead of queueing
        // behind it.
        toast.setText(str);
        toast.show();
    }


}
