package com.zalletia.imlibrary.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records voice messages as AMR files in PathUtil's voice folder. While recording, the amplitude
 * is sent to the handler every 100 ms as msg.what in 0..13.
 */
public class EaseVoiceRecorder {
    static final String EXTENSION = ".amr";

    private MediaRecorder recorder;
    private volatile boolean isRecording = false;
    private long startTime;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private File file;
    private Handler handler;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts a new recording, discarding one still running, and returns the file path. The file
     * is named after the current IM user and the time. Throws when the recorder cannot be
     * prepared (no microphone or no permission); discardRecording then cleans up.
     */
    public String startRecording(Context appContext) throws IOException {
        file = null;
        // a recorder left from an earlier recording is released first
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        voiceFileName = makeVoiceFileName(EMClient.getInstance().getCurrentUser());
        voiceFilePath = new File(PathUtil.getInstance().getVoicePath(), voiceFileName).getAbsolutePath();
        file = new File(voiceFilePath);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        isRecording = true;
        recorder.start();
        startTime = System.currentTimeMillis();
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRecording) {
                        Message msg = new Message();
                        msg.what = current.getMaxAmplitude() * 13 / 0x7FFF;
                        handler.sendMessage(msg);
                        SystemClock.sleep(100);
                    }
                } catch (Exception e) {
                    // the recorder was released while the amplitude was read
                    e.printStackTrace();
                }
            }
        }).start();
        return file.getAbsolutePath();
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void discardRecording() {
        if (recorder != null) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // not started, or stopped before any sound came in
            }
            recorder.release();
            recorder = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
        }
    }

    /**
     * Stops the recording and returns its length in seconds; 0 when nothing was recording, and
     * EMError.FILE_NOT_FOUND (401) when no sound was written, e.g. without the record permission.
     */
    public int stopRecording() {
        if (recorder != null) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound came in; the output is not usable
                if (file != null && file.isFile()) {
                    file.delete();
                }
                return EMError.FILE_NOT_FOUND;
            } finally {
                recorder.release();
                recorder = null;
            }

            if (file == null || !file.exists() || !file.isFile()) {
                return EMError.FILE_NOT_FOUND;
            }
            if (file.length() == 0) {
                file.delete();
                return EMError.FILE_NOT_FOUND;
            }
            return (int) (System.currentTimeMillis() - startTime) / 1000;
        }
        return 0;
    }

    /**
     * e.g. "alice20170301T093005.amr".
     */
    private String makeVoiceFileName(String uid) {
        return uid + new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date()) + EXTENSION;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }
}
