/*
 * Connects a VoiceRecorderView to its mic image and hint text in the inflated layout and loads its
 * five toast strings from resources. unbind clears the two widget fields but leaves the strings on
 * the target, and a second call throws.
 */
package com.zalletia.imlibrary.widget;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class VoiceRecorderView_ViewBinding<T extends VoiceRecorderView> implements Unbinder {
    protected T target;

    @UiThread
    public VoiceRecorderView_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing from the layout.
        target.mIvMic = Utils.findRequiredViewAsType(view, R.id.mic_image, "field 'mIvMic'", ImageView.class);
        target.mTvRecordingHint = Utils.findRequiredViewAsType(view, R.id.recording_hint, "field 'mTvRecordingHint'", TextView.class);

        Resources res = view.getResources();
        target.mToastPermissionError = res.getString(R.string.toast_recording_without_permission);
        target.mToastTimeError = res.getString(R.string.toast_the_recording_time_is_too_short);
        target.mToastSendFail = res.getString(R.string.toast_send_failure_please);
        target.mToastSdcardError = res.getString(R.string.toast_send_voice_need_sdcard_support);
        target.mToastRecordingFail = res.getString(R.string.toast_recoding_fail);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeat call throws instead of clearing the
        // fields again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMic = null;
        target.mTvRecordingHint = null;

        this.target = null;
    }
}
