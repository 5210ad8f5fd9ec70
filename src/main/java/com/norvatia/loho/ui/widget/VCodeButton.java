/*
 * A TextView used as a verification-code button with a 60-second countdown. startTiming disables
 * the button and schedules a Handler message one second later. Each message lowers the count,
 * shows the seconds left and schedules the next message. When the count reaches zero, the default
 * text returns and the button is enabled again.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.Timer;

/**
 * 获取验证码专用按钮
 */
public class VCodeButton extends TextView{

    private Timer mTimer;
    private int mTimeInt;
    private String mDefaultText;

    public VCodeButton(Context context) {
        super(context);
        mDefaultText = getContext().getString(R.string.obtain_vcode_again);
        initView();
    }

    public VCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultText = getContext().getString(R.string.obtain_vcode_again);
        initView();
    }

    public VCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultText = getContext().getString(R.string.obtain_vcode_again);
        initView();
    }

    private void initView() {
        getText().toString();
    }

    public void startTiming() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimeInt = 60;
        setEnabled(false);
        // The text stays unchanged for the first second. The first tick shows "59s", and the
        // sixtieth tick restores the default text.
        myHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 取消定时
     */
    public void destroy() {
        // Removing every pending message stops the countdown. The button then stays disabled and
        // keeps its last text.
        myHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private Handler myHandler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTimeInt--;
            if (mTimeInt <= 0) {
                setText(mDefaultText);
                setEnabled(true);
                if (mTimer != null) {
                    mTimer.cancel();
                }
            } else {
                setText(String.valueOf(mTimeInt).concat("s"));
                myHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
}
