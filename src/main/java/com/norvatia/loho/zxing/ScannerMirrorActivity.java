/*
 * Runs a QR scanner screen that accepts only codes of one shape and sends them to
 * MirrorLoginPresenter for a login request. The scanner view decodes camera frames and calls
 * handleResult, which checks the text: a matching code goes to the presenter with the camera kept
 * stopped, while anything else shows an error toast and restarts the camera. The presenter answers
 * through onResult, which shows a toast and always finishes the activity. Camera use follows the
 * lifecycle: onResume sets the result handler and starts the camera, and onPause stops it. The
 * static ViewFinderView.flag is shared with SimpleScannerActivity, so each screen sets its own
 * value before building its scanner view.
 */
package com.norvatia.loho.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.MirrorLoginPresenter;
import com.norvatia.loho.ui.widget.scanner.IViewFinder;
import com.norvatia.loho.ui.widget.scanner.ViewFinderView;
import com.norvatia.net.mvp.MirrorLoginContract;
import com.norvatia.net.params.BaseParams;
import com.umeng.message.PushAgent;

/**
 * @描述: zxing工具
 */
public class ScannerMirrorActivity extends AppCompatActivity implements ZXingScannerQRView.ResultHandler, MirrorLoginContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.content_frame)
    FrameLayout mContentFrame;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.fl_line)
    FrameLayout mFlLine;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    private ZXingScannerQRView scannerView;
    private MirrorLoginPresenter presenter;
    private String scannedCode;
    private Animation lineAnimation;

    // 收到消息 0 时显示二维码格式错误的提示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SimpleScannerActivity sets this same static flag to false, so it must be set here before
        // the finder view is created.
        ViewFinderView.flag = true;
        // The anonymous subclass supplies CustomViewFinderView, so the hint text is drawn below
        // the framing rectangle.
        scannerView = new ZXingScannerQRView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };
        setContentView(R.layout.activity_scanner_mirror);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // The scanner view is created before setContentView, but it can only be added after
        // ButterKnife.bind has filled mContentFrame.
        mContentFrame.addView(scannerView);
        // The presenter is given this activity as its view, and its answers come back through
        // onResult.
        presenter = new MirrorLoginPresenter(ScannerMirrorActivity.this);
        scannerView.setAutoFocus(true);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // View positions are read here because they are known only once layout is done. This runs
        // on every focus change and builds a new animation each time.
        int fromXDelta = mFlLine.getLeft();
        int toXDelta = mFlLine.getRight();
        // The line sweeps from 60 px below the top of view_top to 160 px above the bottom of
        // view_bottom. For example, a top of 0 and a bottom of 1000 give a sweep from 60 to 840.
        // Both X values are fromXDelta, so the line moves only vertically.
        int fromYDelta = mViewTop.getTop() + 60;
        int toYDelta = mViewBottom.getBottom() - 160;
        lineAnimation = new TranslateAnimation(fromXDelta, fromXDelta, fromYDelta, toYDelta);
        // Each sweep takes 3000 ms and repeats until the activity goes away.
        lineAnimation.setDuration(3000);
        lineAnimation.setRepeatCount(Animation.INFINITE);
        mIvLine.setAnimation(lineAnimation);
        lineAnimation.startNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler must be set before the camera starts, so the first decoded frame reaches
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The scanner view has already stopped the camera before calling this method, so each
        // branch decides whether scanning resumes.
        scannedCode = result.getText();
        if (!TextUtils.isEmpty(scannedCode)) {
            // A code is accepted only if it contains an underscore and the text before the first
            // underscore is exactly 17 characters. "ABCDEFGHIJKLMNOPQ_1" passes, but "ABC_1" and
            // "_x" fail, because their first parts are 3 and 0 characters long.
            if (result.getText().contains("_") && 17 == result.getText().split("_")[0].length()) {
                presenter.setMirrorLoginId(scannedCode, new BaseParams());
                scannerView.stopCamera();
            } else {
                // The toast is posted to the UI thread because Toast and view inflation must run
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(false);
                    }
                });
                // A rejected code restarts the camera so the user can try another code.
                scannerView.startCamera();
            }
        } else {
            // Empty text is ignored without a toast, and scanning simply resumes.
            scannerView.startCamera();
        }
    }

    @Override
    public void onResult(boolean successful, String message) {
        // Success and failure both end the screen: success shows the custom toast, and failure
        // shows the presenter's message.
        if (successful) {
            showToast(true);
            finish();
        } else {
            ToastHelper.show(message, 1);
            finish();
        }

    }


    /**
     * 展示自定义的Toast
     *
     * @param flag true 显示连接成功，false 显示二维码格式错误
     */
    public void showToast(boolean flag) {
        // The layout is inflated with no parent because the Toast owns the view.
        View view = LayoutInflater.from(ScannerMirrorActivity.this).inflate(R.layout.widget_toast_scanner, null);
        ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
        TextView tv_toast1 = (TextView) view.findViewById(R.id.tv_toast1);
        TextView tv_toast2 = (TextView) view.findViewById(R.id.tv_toast2);

        if (flag) {
            ImageDisplayHelper.displayResource(R.mipmap.ic_success, R.mipmap.ic_success, iv_tag);
            tv_toast1.setText("连接成功");
            tv_toast2.setText("请按照魔镜上提示继续");
        } else {
            ImageDisplayHelper.displayResource(R.mipmap.ic_error, R.mipmap.ic_error, iv_tag);
            tv_toast1.setText("二维码格式错误");
            tv_toast2.setText("请扫描魔镜二维码");
        }

        Toast toast = new Toast(ScannerMirrorActivity.this);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);//设置居中显示
        toast.setDuration(Toast.LENGTH_LONG);//设置显示时间
        toast.show();

    }

    /**
     * The class is static, so it holds no reference to the activity and draws only the hint text
     * on top of the standard finder.
     */
    private static class CustomViewFinderView extends ViewFinderView {
        public static final String HINT_TEXT = "请将魔镜二维码放入框内，即可自动扫描";
        public static final int TEXT_SIZE_DP = 12;
        public final Paint paint;

        public CustomViewFinderView(Context context) {
            super(context);
            paint = new Paint();
            initPaint();
        }

        public CustomViewFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint = new Paint();
            initPaint();
        }

        private void initPaint() {
            paint.setColor(getResources().getColor(R.color.theme_yellow_text));
            paint.setAntiAlias(true);
            // TEXT_SIZE_DP is converted as scaled pixels, so it follows the user's font scale. For
            // example, 12 at a density of 2 and a font scale of 1 gives 24 px.
            float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    TEXT_SIZE_DP, getResources().getDisplayMetrics());
            paint.setTextSize(textPixelSize);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The base finder is drawn first, so the hint is painted over it.
            super.onDraw(canvas);
            drawHint(canvas);
        }

        private void drawHint(Canvas canvas) {
            float x;
            float y = 10.0F;
            Rect framingRect = getFramingRect();

            if (framingRect != null) {
                // The text baseline sits one text height plus 40 px below the frame, and is offset
                // 110 px from its left edge. For example, a frame bottom of 800 with 24 px text
                // gives a y of 864.
                y = framingRect.bottom + paint.getTextSize() + 40.0F;
                x = framingRect.left + 110;
            } else {
                // With no framing rectangle, the hint falls back to the bottom-left of the canvas,
                // 10 px in from the left with its baseline one text height plus 10 px above the
                // bottom.
                x = 10.0F;
                y = canvas.getHeight() - paint.getTextSize() - 10.0F;
            }

            canvas.drawText(HINT_TEXT, x, y, paint);
        }
    }


}
