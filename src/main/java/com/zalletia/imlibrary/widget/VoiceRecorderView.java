/*
 * Shows a recording overlay and drives voice capture from a press-and-hold gesture on another
 * view. handleTouch receives that view's touch events. A press starts recording, moving above the
 * view's top edge switches the hint to cancel, releasing there discards the clip, and releasing
 * elsewhere stops recording and gives the file path and length to a callback. A screen-dim wake
 * lock is held while recording, and every stop path releases it. The recorder receives the
 * Handler, and each message it sends picks the microphone frame to show by index.
 */
package com.zalletia.imlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.utils.EaseVoiceRecorder;
import com.zalletia.imlibrary.viewholder.EaseChatRowVoicePlayClickListener;
import com.hyphenate.EMError;
import com.hyphenate.util.EasyUtils;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;

public class VoiceRecorderView extends RelativeLayout {
    @BindView(R.id.mic_image)
    ImageView mIvMic;
    @BindView(R.id.recording_hint)
    TextView mTvRecordingHint;

    @BindString(R.string.toast_recording_without_permission)
    String mToastPermissionError;
    @BindString(R.string.toast_the_recording_time_is_too_short)
    String mToastTimeError;
    @BindString(R.string.toast_send_failure_please)
    String mToastSendFail;
    @BindString(R.string.toast_send_voice_need_sdcard_support)
    String mToastSdcardError;
    @BindString(R.string.toast_recoding_fail)
    String mToastRecordingFail;

    /**
     * Holds fourteen mic animation frames. handleMessage uses msg.what as the index, so any value
     * the recorder sends must be from 0 to 13.
     */
    protected Drawable[] animationDrawables;
    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;

    /**
     * This Handler has no explicit Looper, so it is tied to the thread that builds the view. Frame
     * updates therefore run where mIvMic may be touched.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIvMic.setImageDrawable(animationDrawables[msg.what]);
        }
    };

    /**
     * Gets the voice file path and the positive length returned by finishRecording. It is called
     * only when a release ends inside the view and the result passes the checks in handleTouch.
     */
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecorded(String voiceFilePath, int voiceTimeLength);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceRecorderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Drops any pending frame messages, so no queued update changes the mic image after recording
     * has ended.
     */
    public void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending frame messages are removed here too, so none reaches mIvMic after the view has
        // left the window.
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initView(Context context) {
        // Inflating with attachToRoot set to true returns this view itself, so the bindings are
        // looked up among the children just added.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_voice_recorder, this, true));

        // The recorder posts animation messages through the same handler that updates the mic
        // frames.
        voiceRecorder = new EaseVoiceRecorder(handler);

        // 动画资源文件,用于录制语音时
        animationDrawables = new Drawable[]{getResources().getDrawable(R.mipmap.im_record_animate_01),
                getResources().getDrawable(R.mipmap.im_record_animate_02),
                getResources().getDrawable(R.mipmap.im_record_animate_03),
                getResources().getDrawable(R.mipmap.im_record_animate_04),
                getResources().getDrawable(R.mipmap.im_record_animate_05),
                getResources().getDrawable(R.mipmap.im_record_animate_06),
                getResources().getDrawable(R.mipmap.im_record_animate_07),
                getResources().getDrawable(R.mipmap.im_record_animate_08),
                getResources().getDrawable(R.mipmap.im_record_animate_09),
                getResources().getDrawable(R.mipmap.im_record_animate_10),
                getResources().getDrawable(R.mipmap.im_record_animate_11),
                getResources().getDrawable(R.mipmap.im_record_animate_12),
                getResources().getDrawable(R.mipmap.im_record_animate_13),
                getResources().getDrawable(R.mipmap.im_record_animate_14),};

        // The wake lock keeps the screen on, dimmed, while recording. Each later acquire is
        // matched by an isHeld check before it is released.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "examplecorp");
    }

    /**
     * Returns true for down, move and up events so that the whole gesture keeps coming here. Any
     * other action, such as a cancel, discards the recording and returns false.
     */
    public boolean handleTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // Stops any voice message that is playing, so playback and recording do not
                    // overlap.
                    if (EaseChatRowVoicePlayClickListener.isPlaying) {
                        EaseChatRowVoicePlayClickListener.current.stopPlaying();
                    }
                    v.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    v.setPressed(false);
                }
                // Returns true even when starting fails, so the up event still arrives and
                // un-presses the view through the normal path.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to v, so a negative y means the finger is above
                // the view's top edge. For example, y = -20 shows the release-to-cancel hint.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // The same above-the-top test as for move events decides between discarding the
                // clip and sending it.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    stopRecording();
                } else {
                    // stop recording and send voice file
                    try {
                        int length = finishRecording();
                        // Only a positive length that is not FILE_NOT_FOUND reaches the callback.
                        // Other results show a toast instead.
                        if (length > 0 && length != EMError.FILE_NOT_FOUND) {
                            if (callback != null) {
                                callback.onVoiceRecorded(getVoiceFilePath(), length);
                            }
                        } else if (length == 401) {
                            ToastHelper.showToast(mToastPermissionError);
                        } else {
                            ToastHelper.showToast(mToastTimeError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.showToast(mToastSendFail);
                    }
                }
                return true;
            // Unlisted actions end the gesture by discarding the recording. stopRecording
            // tolerates being called when nothing is recording.
            default:
                stopRecording();
                return false;
        }
    }

    public void startRecording() {
        // Returns before the wake lock is acquired or the overlay is shown, so nothing needs
        // undoing on this path.
        if (!EasyUtils.isSDCardExist()) {
            ToastHelper.showToast(mToastSdcardError);
            return;
        }

        try {
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            mTvRecordingHint.setText(R.string.move_up_to_cancel);
            mTvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
            voiceRecorder.startRecording(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
            }
            setVisibility(View.INVISIBLE);
            ToastHelper.showToast(mToastRecordingFail);
        }
    }

    public void showReleaseToCancelHint() {
        mTvRecordingHint.setText(R.string.toast_release_to_cancel);
        mTvRecordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
    }

    public void showMoveUpHint() {
        mTvRecordingHint.setText(R.string.move_up_to_cancel);
        mTvRecordingHint.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Can be called when idle. The lock is released only if held, and the recorder is discarded
     * and the view hidden only while a recording is in progress.
     */
    public void stopRecording() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        try {
            // discard recording
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                Utils.hideView(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and releases the lock before stopping the recorder. The recorder's return
     * value is passed through unchanged, and handleTouch reads it as a length or a status.
     */
    public int finishRecording() {
        Utils.hideView(this, true);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.stopRecording();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }
}
