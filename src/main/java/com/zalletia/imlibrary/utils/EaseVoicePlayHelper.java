/*
 * Declares shared playback state for voice messages: static flags for whether audio is playing and
 * which message id is playing, plus per-instance player, voice body, animation and icon fields.
 */
package com.zalletia.imlibrary.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class EaseVoicePlayHelper {
	public static EaseVoicePlayHelper instance = null;
	public static boolean isPlaying = false;
	public static String playingMessageId = null;

	private MediaPlayer mediaPlayer;
	private EMVoiceMessageBody voiceBody;
	private AnimationDrawable animation = null;
	private ImageView receiveIcon;
	private ImageView sendIcon;
	private EMMessage message;

}
