/*
 * Plays a voice message's audio file when its row is tapped, and animates the row's voice icon
 * while it plays. Playback state is static and shared across every instance: isPlaying,
 * playingMsgId and current name the one listener whose message is playing. A tap on another row
 * therefore first stops that listener, and a tap on the playing row only stops it. setMessage must
 * be called before onClick, since both click handling and playback read message and voiceBody.
 * Received voice that is not yet on disk is fetched with an SDK download, after which the whole
 * list is refreshed.
 */
package com.zalletia.imlibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.norvatia.loho.baselibrary.utils.ToastHelper;

import java.io.File;

/**
 * play voice
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    private EMMessage message;
    private EMVoiceMessageBody voiceBody;
    private final ImageView voiceView;
    private final ImageView unreadView;
    private final ChatAdapter adapter;

    private AnimationDrawable animationDrawable = null;

    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Shared by all listeners; stays true until stopPlaying runs, including when it runs from the
     * completion callback.
     */
    public static boolean isPlaying = false;
    public static String playingMsgId;
    public static EaseChatRowVoicePlayClickListener current = null;

    public EaseChatRowVoicePlayClickListener(Context context, ImageView v, ImageView iv_read_status,ChatAdapter adapter) {
        this.context = context;
        unreadView = iv_read_status;
        this.adapter = adapter;
        voiceView = v;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
        voiceBody = (EMVoiceMessageBody) message.getBody();
    }

    @Override
    public void onClick(View v) {
        String st = context.getResources().getString(R.string.toast_download_voice_click_later);
        // Worked case: row A is playing and row B is tapped; A is stopped through current, then B
        // starts. Tapping A again instead only stops A and returns.
        if (isPlaying) {
            if (playingMsgId != null && playingMsgId.equals(message.getMsgId())) {
                current.stopPlaying();
                return;
            }
            current.stopPlaying();
        }
        // Sent voice is played straight from its local path, whatever its status.
        if (message.direct() == EMMessage.Direct.SEND) {
            playVoice(voiceBody.getLocalUrl());
        } else {
            // A received file is played only if it exists as a regular file; otherwise the tap
            // does nothing.
            if (message.status() == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()){
                    playVoice(voiceBody.getLocalUrl());
                }
            } else if (message.status() == EMMessage.Status.INPROGRESS) {
                ToastHelper.show(st);
            } else if (message.status() == EMMessage.Status.FAIL) {
                ToastHelper.show(st);
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        return downloadVoice((Void[]) objects);
                    }
                    @Override
                    protected void onPostExecute(Object o) {
                        finishDownload((Void)o);
                    }
                    protected Void downloadVoice(Void... voids){
                        EMClient.getInstance().chatManager().downloadAttachment(message);
                        return null;
                    }
                    protected void finishDownload(Void voids){
                        super.onPostExecute(voids);
                        adapter.notifyDataSetChanged();
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * Requires animationDrawable set by startAnimation. Resets the icon to its static image,
     * releases the player if it is still held, and clears the shared playing state.
     */
    public void stopPlaying() {
        animationDrawable.stop();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceView.setImageResource(R.mipmap.im_chat_from_voice_playing);
        } else {
            voiceView.setImageResource(R.mipmap.im_chat_to_voice_playing);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        playingMsgId = null;
    }

    public void playVoice(String filePath) {
        // A missing file returns before any shared state changes.
        if (!(new File(filePath).exists())) {
            return;
        }
        playingMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        // Routes audio to the speakerphone on the voice-call stream before the source is prepared.
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // On completion the player is released and nulled first, so the following stopPlaying
            // skips its own release.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlaying();
                }

            });

            // Shared state is set only after prepare succeeds; making this listener current lets a
            // tap on another row stop it.
            isPlaying = true;
            current = this;
            mediaPlayer.start();
            startAnimation();
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // The unread dot is hidden and the message marked listened only on the first play
                // of a received message whose dot is still visible.
                if (!message.isListened() && unreadView != null && unreadView.getVisibility() == View.VISIBLE) {
                    unreadView.setVisibility(View.INVISIBLE);
                    EMClient.getInstance().chatManager().setMessageListened(message);
                }

            }

        } catch (Exception e) {
            // On failure the player is released and nulled so no half-prepared player is kept.
            Log.e("VoicePlayClickListener", "voice playback failed", e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    private void startAnimation() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceView.setImageResource(R.drawable.voice_to_icon);
        }
        // The cast holds only if the chosen drawables are animation lists.
        animationDrawable = (AnimationDrawable) voiceView.getDrawable();
        animationDrawable.start();
    }

}
