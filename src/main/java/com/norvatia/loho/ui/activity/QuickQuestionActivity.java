/*
 * A screen for writing a quick question from typed text, dictated speech and up to nine photos,
 * then asking the presenter for a coach and passing everything to a chat screen. Three bottom
 * icons switch between the soft keyboard, a press-and-hold voice panel and a photo panel; voice
 * and photo panels are shown through a main-thread Handler after the keyboard is hidden. Pressing
 * the voice button starts the speech recognizer through a GestureDetector, partial results are
 * merged in resultMap, and the merged text is appended to the question when the final result
 * arrives. Photos from the album picker or the crop flow build up in selectedPhotos, which is
 * copied into QuestionPhotoAdapter after each change. Leaving with text or photos asks for
 * confirmation first.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.norvatia.loho.R;
import com.norvatia.loho.adapter.QuestionPhotoAdapter;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.presenter.QuickQuestionPresenter;
import com.norvatia.loho.util.JsonParser;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.bean.PhotoBean;
import com.norvatia.net.mvp.QuickQuestionContract;
import com.norvatia.net.params.BaseParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View: the presenter made in createPresenter is cast back to
 * QuickQuestionPresenter to request a coach, and onResult(CoachBean) receives the answer.
 */
public class QuickQuestionActivity extends BasePresenterActivity implements QuickQuestionContract.View {
    /**
     * Request code whose result replaces the whole photo list with the serialized list in the
     * "bean" extra.
     */
    public static final int REQUEST_QUESTION_PHOTOS = 101;
    /**
     * File name read from the root of external storage when REQUEST_CAPTURE_PHOTO returns, before
     * it is sent to cropPhoto.
     */
    private static final String PHOTO_FILE_NAME = "questionphoto.jpg";
    private static final int REQUEST_PICK_PHOTO = 20;
    private static final int REQUEST_CAPTURE_PHOTO = 21;
    private static final int REQUEST_CROP_PHOTO = 22;
    /**
     * Request code given to ImageSelector by both picker buttons; its result carries the chosen
     * paths in the "select_result" extra.
     */
    private static final int REQUEST_IMAGE_SELECT = 555;

    /**
     * Path of the most recently added photo, overwritten for each picked or cropped image.
     */
    private String photoPath;

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.search_voice_rl)
    LinearLayout mSearchVoiceRl;
    @BindView(R.id.tv_input_hint)
    TextView mTvInputHint;
    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.iv_keyboard)
    ImageView mIvKeyboard;
    @BindView(R.id.iv_huatong)
    ImageView mIvHuatong;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_photo)
    TextView mTvPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;

    /**
     * Single Toast reused by showToast, which gives it a fresh custom view before every show.
     */
    private Toast toast;
    private SpeechRecognizer speechRecognizer;
    private GestureDetector gestureDetector;
    private String cachedText;

    @BindView(R.id.tv_xiangce)
    TextView mTvXiangce;

    private QuestionPhotoAdapter photoAdapter;

    /**
     * Touch coordinates from ACTION_DOWN and the latest ACTION_MOVE; moveY is reset to downY on
     * each press, so a release without movement counts as zero drag.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * may touch views; what selects the voice or photo panel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 291 shows the voice panel and highlights the microphone icon; selectHuatong sends it
            // 200 ms after hiding the keyboard.
            if (msg.what == 291) {
                mIvKeyboard.setImageResource(R.mipmap.ic_keyboard_n);
                mIvHuatong.setImageResource(R.mipmap.ic_huatong_c);
                mIvPhoto.setImageResource(R.mipmap.ic_photo_n);

                mLlPhoto.setVisibility(View.GONE);
                mLlVoice.setVisibility(View.VISIBLE);
            }
            // 292 shows the photo panel and highlights the photo icon instead; sent the same way
            // by selectPhoto.
            if (msg.what == 292) {
                mIvKeyboard.setImageResource(R.mipmap.ic_keyboard_n);
                mIvHuatong.setImageResource(R.mipmap.ic_huatong_n);
                mIvPhoto.setImageResource(R.mipmap.ic_photo_c);

                mLlVoice.setVisibility(View.GONE);
                mLlPhoto.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * The keyboard state as this class last set it, not as the system reports it; selectKeyboard
     * toggles on it, so showKeyboardInput and hideKeyboard must keep it current.
     */
    private boolean keyboardHidden = true;
    /**
     * Recognition segments keyed by their "sn" value; insertion order decides the order they are
     * joined in parseResult, and it is cleared at the start of each press.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    /**
     * Set when the recognizer reports an error other than the two silence codes; while true, a
     * single tap or long press does nothing, until onDown resets it on the next press.
     */
    boolean hasError = false;
    private String engineType = "cloud";
    private String defaultText = "";
    /**
     * The list of question photos; the adapter is refilled from it after each change, and its size
     * is checked against the limit of nine before the picker opens.
     */
    ArrayList<PhotoBean> selectedPhotos = new ArrayList<>();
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

        // Called once per recognized segment; every call updates resultMap through parseResult,
        // but the edit text is changed only on the last one.
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String text = null;
            if (recognizerResult != null) {
                text = parseResult(recognizerResult);
            }
            // On the last segment, text is the join of every segment from this press, not only the
            // final one.
            if (isLast) {
                showRecognizingHint();
                // A result made only of a full stop counts as silence, as does an empty one, and
                // ends in the same hint and cancel as no speech.
                if (!text.equals("。") && !StringHelper.isEmpty(text)) {
                    speechRecognizer.stopListening();
                    // Appends to the existing question rather than replacing it, then moves the
                    // cursor to the end so typing continues after the dictated words.
                    mEtQuestion.setText(mEtQuestion.getText().toString() + text);
                    mEtQuestion.setSelection(mEtQuestion.length());
                    showInputHintAfterRecognition();
                } else {
                    showNoSpeechHint();
                    speechRecognizer.cancel();
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // These two error codes are handled like silence: a hint toast and a cancelled
            // session, without setting hasError.
            if (speechError.getErrorCode() == 10118 || speechError.getErrorCode() == 10114) {
                showNoSpeechHint();
                speechRecognizer.cancel();
            } else {
                // Any other error blocks the tap and long-press handlers until the next press and
                // restores the input hint.
                hasError = true;
                showToast("请检查网络");
                showInputHintAfterRecognition();
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public IBasePresenter createPresenter() {
        return createQuickQuestionPresenter();
    }

    /**
     * Opens this screen from any Context; it takes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QuickQuestionActivity.class);
        context.startActivity(intent);
    }

    public QuickQuestionPresenter createQuickQuestionPresenter() {
        return new QuickQuestionPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_question;
    }

    @Override
    protected void initData() {
        //初始化讯飞语音
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        //1.创建Toast实例
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // Passing null gives no init listener, so setup completion is not observed before
        // startRecognition uses the recognizer.
        speechRecognizer = SpeechRecognizer.createRecognizer(this, null);
        //2、创建手势监听对象
        gestureDetector = new GestureDetector(this, new MyOnGestureListener());
        // Press-and-hold dictation: the press starts recognition through the gesture detector, and
        // the release either finishes or cancels depending on vertical drag.
        mIvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views from taking the drag, so ACTION_MOVE and ACTION_UP keep
                // reaching this listener.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The detector runs first, so onDown has already started recognition before the
                // ACTION_DOWN case below runs.
                gestureDetector.onTouchEvent(motionEvent);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showReleaseHint();
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        moveX = downX;
                        moveY = downY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A vertical drag of more than 100 pixels either way cancels; for example,
                        // down at y=500 and last move at y=380 gives -120 and cancels, while a
                        // last move at y=450 gives -50 and finishes with stopListening.
                        if (moveY - downY > 0 && Math.abs(moveY - downY) > 100) {
                            //取消
                            speechRecognizer.cancel();
                            showInputHintAfterRecognition();
                        } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 100) {
                            //取消
                            speechRecognizer.cancel();
                            showInputHintAfterRecognition();
                        } else {
                            //完成
                            speechRecognizer.stopListening();
                        }
                        break;
                    // Only the last move position matters; on release it is compared against the
                    // press position.
                    case MotionEvent.ACTION_MOVE:
                        moveX = motionEvent.getX();
                        moveY = motionEvent.getY();
                        if (moveY - downY < 0 && Math.abs(moveY - downY) > 100) {
                            //松开结束
                            showReleaseHint();
                        } else if (moveY - downY > 0 && Math.abs(moveY - downY) > 100) {
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the full down-move-up sequence coming to this
                // listener.
                return true;
            }
        });

        // Photo thumbnails are laid out four per row.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_question_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The dialog appears when there is text or at least one photo; otherwise nothing
                // is shown and the call goes on to super.
                if (!StringHelper.isTextEmpty(mEtQuestion) | selectedPhotos.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示").setNegativeButton(R.string.loho_cancel, null);
                    builder.setMessage("退出此次编辑?");
                    builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
                break;
            }
            case R.id.menu_question_next: {
                // Counts characters, so a two-character question is rejected with a toast and the
                // presenter is not called.
                if (mEtQuestion.getText().length() < 10) {
                    ToastHelper.show("建议描述大于10个汉字");
                    break;
                }
                ((QuickQuestionPresenter) presenter).getCoach(new BaseParams());
                break;
            }
            default:
                break;
        }
        // Reached for every item, including after the dialog has been shown or the length check
        // failed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping the input hint closes both the voice and photo panels without changing the keyboard
     * or the icons.
     */
    @OnClick(R.id.tv_input_hint)
    void selectEt() {
        mLlVoice.setVisibility(View.GONE);
        mLlPhoto.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_keyboard)
    void selectKeyboard() {
        mIvKeyboard.setImageResource(R.mipmap.ic_keyboard_c);
        mIvHuatong.setImageResource(R.mipmap.ic_huatong_n);
        mIvPhoto.setImageResource(R.mipmap.ic_photo_n);

        mLlVoice.setVisibility(View.GONE);
        mLlPhoto.setVisibility(View.GONE);

        // Acts as a toggle: a second tap on the keyboard icon hides the keyboard it just showed.
        if (keyboardHidden) {
            showKeyboardInput();
        } else {
            hideKeyboard();
        }
    }

    @OnClick(R.id.iv_huatong)
    void selectHuatong() {
        hideKeyboard();
        // The panel swap is posted 200 ms later so it happens after the keyboard hide request
        // rather than in the same frame.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(291);
            }
        }, 200);
    }

    @OnClick(R.id.iv_photo)
    void selectPhoto() {
        hideKeyboard();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(292);
            }
        }, 200);
    }

    private ImageConfig imageConfig;

    @OnClick(R.id.tv_photo)
    void takePhoto() {
        // Checks the limit only before opening; the result handler enforces it again per returned
        // path.
        if (selectedPhotos.size() >= 9) {
            ToastHelper.show("最多添加9张图");
        } else {
            // Allows several images at once, with the in-picker camera hidden and cropping on,
            // saving to /DCIM/loho.
            imageConfig
                    = new ImageConfig.Builder(
                    new PicassoLoader())
                    .setBackgroundColor(getResources().getColor(R.color.white))
                    .setToolbarColor(getResources().getColor(R.color.white))
                    .setStatusBarColor(getResources().getColor(R.color.theme_primary_text))
                    .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                    .hideCamera()
                    .crop()
                    .multiSelect()
                    .setOutputPath("/DCIM/loho")
                    .setRequestCode(REQUEST_IMAGE_SELECT)
                    .build();

            ImageSelector.open(this, imageConfig);   // 开启图片选择器

        }
    }

    @OnClick(R.id.tv_xiangce)
    void goXiangce() {
        if (selectedPhotos.size() >= 9) {
            ToastHelper.show("最多添加9张图");
        } else {
            // Same picker settings as takePhoto but without multiSelect, so a single image comes
            // back.
            imageConfig
                    = new ImageConfig.Builder(
                    new PicassoLoader())
                    .setBackgroundColor(getResources().getColor(R.color.white))
                    .setToolbarColor(getResources().getColor(R.color.white))
                    .setStatusBarColor(getResources().getColor(R.color.theme_primary_text))
                    .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                    .hideCamera()
                    .crop()
                    .setOutputPath("/DCIM/loho")
                    .setRequestCode(REQUEST_IMAGE_SELECT)
                    .build();

            ImageSelector.open(this, imageConfig);   // 开启图片选择器
        }
    }

    @Override
    public void onResult(CoachBean bean) {
        // Paths are taken from the adapter's items, so the list is empty when no photo was ever
        // added.
        ArrayList<String> photoList = new ArrayList<>();
        if (photoAdapter != null) {
            for (PhotoBean bean1 : photoAdapter.getItems()) {
                photoList.add(bean1.photoPath);
            }
        }
        ImMsgExtendParam.obtain(
                bean.groupid,
                null,
                null);
        // Opens the chat for the coach's group with the coach's nickname, the photo paths and the
        // question text, then closes this screen.
        ChatActivity.start(this, bean.groupid, true, bean.userInfo.nickname, photoList,
                mEtQuestion.getText().toString());
        finish();
    }

    private void showToast(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_voice_toast, null);
        TextView mTvToast = (TextView) view.findViewById(R.id.tv_toast);
        mTvToast.setText(text);

        toast.setView(view);
        // Centered, then moved 282 pixels up from the center.
        toast.setGravity(Gravity.CENTER, 0, -282);
        toast.show();
    }

    private void showReleaseHint() {
        mTvInputHint.setVisibility(View.INVISIBLE);
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setText("松开结束输入");
    }

    private void showRecognizingHint() {
        mTvHint.setText("正在识别语音");
    }

    private void showNoSpeechHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvInputHint.setVisibility(View.VISIBLE);

        showToast("您好像没有说话哦");
    }

    private void showInputHintAfterRecognition() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvInputHint.setVisibility(View.VISIBLE);
    }

    private void showInputHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvInputHint.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from onDown on every press, so each press sets the parameters again before it starts
     * listening with recognizerListener.
     */
    private void startRecognition() {
        //2.设置有关参数
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("domain", "iat");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");

        speechRecognizer.setParameter("engine_type", engineType);
        speechRecognizer.setParameter("result_type", "json");
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "4000");
        speechRecognizer.setParameter("speech_timeout", "10000");
        speechRecognizer.setParameter("asr_ptt", "0");

        speechRecognizer.startListening(recognizerListener);
    }

    //按 sn 合并分段识别结果
    private String parseResult(RecognizerResult recognizerResult) {
        // Returns the joined text of every segment received since resultMap was last cleared, not
        // only this result's text.
        String text = null;
        String sn = null;
        if (recognizerResult != null) {
            text = JsonParser.parseText(recognizerResult.getResultString());
        }
        try {
            JSONObject jsonObject = new JSONObject(recognizerResult.getResultString());
            // If the JSON cannot be parsed, sn stays null, and the segment is stored under the
            // null key, which LinkedHashMap accepts.
            sn = jsonObject.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces its text but keeps its first position; for example, sn 1 "今天"
        // then sn 2 "天气" joins to "今天天气", and a later sn 1 "明天" gives "明天天气".
        resultMap.put(sn, text);
        StringBuffer sb = new StringBuffer();
        for (String key : resultMap.keySet()) {
            sb.append(resultMap.get(key));
        }
        return sb.toString();
    }


    /**
     * Gesture callbacks for the voice button; onDown begins a fresh recognition session, and a
     * quick tap cancels it.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap cancels the session onDown just started; the ACTION_UP case then also
            // calls stopListening, since a tap has no drag.
            if (!hasError) {
                speechRecognizer.cancel();
                showInputHint();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press clears any segments already received so only speech after the hold is
            // kept.
            if (!hasError) {
                resultMap.clear();
                showReleaseHint();
            }
        }

        @Override
        public void onShowPress(MotionEvent e) {
            showReleaseHint();
        }

        /**
         * Resets the error flag and segments before starting, so each press begins a separate
         * session.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            hasError = false;
            resultMap.clear();
            showReleaseHint();
            startRecognition();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code alone; each branch checks resultCode or data itself or not at
        // all.
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                try {
                    // When no data intent is returned, the resulting NullPointerException is
                    // caught and nothing is cropped.
                    cropPhoto(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAPTURE_PHOTO:
                // Crops the capture file stored at the root of external storage.
                cropPhoto(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FILE_NAME)));
                break;
            case REQUEST_CROP_PHOTO:
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            case REQUEST_QUESTION_PHOTOS:
                // Replaces the list and the adapter entirely instead of adding to them.
                selectedPhotos = (ArrayList) data.getSerializableExtra("bean");
                photoAdapter = new QuestionPhotoAdapter(this);
                photoAdapter.addItems(selectedPhotos);
                mRecycleView.setAdapter(photoAdapter);
                break;
            case REQUEST_IMAGE_SELECT:
                if (resultCode == RESULT_OK && data != null) {
                    //多选
                    List<String> resultsList = data.getStringArrayListExtra("select_result");
                    // Each selected path is appended until nine photos are reached. The adapter is
                    // refilled from the full list, so it always matches selectedPhotos.
                    for (String re : resultsList) {
                        // Stops at nine; for example, with seven already chosen and four returned,
                        // two are added and then the toast is shown.
                        if (selectedPhotos.size() >= 9) {
                            ToastHelper.show("最多添加9张图");
                            break;
                        }
                        photoPath = re;
                        PhotoBean bean = new PhotoBean(photoPath, "");
                        selectedPhotos.add(bean);
                        if (photoAdapter == null) {
                            photoAdapter = new QuestionPhotoAdapter(this);
                        }
                        photoAdapter.clearItems();
                        photoAdapter.addItems(selectedPhotos);
                        mRecycleView.setAdapter(photoAdapter);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the image to the system crop action for a square 300 by 300 result; the output comes
     * back under REQUEST_CROP_PHOTO.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the cropped bitmap inside the result extras under "data", which
        // handleCropResult reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Saves the cropped bitmap to a file named by FileHelper, adds its path to selectedPhotos and
     * refills the adapter from that list.
     */
    private void handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
            new BitmapDrawable(null, bitmap);
            photoPath = FileHelper.saveBitmap(this, FileHelper.generateImageName(), bitmap);
            PhotoBean bean = new PhotoBean(photoPath, "");
            selectedPhotos.add(bean);
            if (photoAdapter == null) {
                photoAdapter = new QuestionPhotoAdapter(this);
            }
            photoAdapter.clearItems();
            photoAdapter.addItems(selectedPhotos);
            mRecycleView.setAdapter(photoAdapter);
        }
    }

    /**
     * 显示软键盘
     */
    private void showKeyboardInput() {
        // The field must be focusable and focused before showSoftInput can target it.
        mEtQuestion.setFocusable(true);
        mEtQuestion.setFocusableInTouchMode(true);
        mEtQuestion.requestFocus();
        ((InputMethodManager) mEtQuestion.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEtQuestion, 0);
        // Recorded as shown even if the system does not display the keyboard.
        keyboardHidden = false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtQuestion.getWindowToken(), 0);
        // Set after the hide request regardless of whether a keyboard was showing.
        keyboardHidden = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start runs the keyboard toggle; with keyboardHidden true, as on first start, this
        // shows the keyboard and highlights its icon.
        selectKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Cancels any session before releasing the recognizer, since the activity may close during
        // dictation.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The same confirmation as the toolbar home button; if there is neither text nor a
                // photo, the key goes to the default back handling.
                if (!StringHelper.isTextEmpty(mEtQuestion) | selectedPhotos.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示").setNegativeButton(R.string.loho_cancel, null);
                    builder.setMessage("退出此次编辑?");
                    builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    return super.onKeyUp(keyCode, event);
                }
                // Consumes the key so the dialog's positive button is the only way to finish here.
                return true;
            }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
