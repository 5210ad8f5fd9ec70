/*
 * Connects a ChatInputView to the widgets in its inflated view tree and sends their input events
 * to the view's handler methods. The constructor looks up each required widget, stores it in the
 * target's field, and attaches listeners that call the matching target method. Taps on the two
 * mode icons, the message field, the emoticon button and the more button go to click handlers,
 * presses on the talk label go to a touch handler, and edits to the message field go to a
 * text-change handler. The constructor also loads the empty-message toast text. unbind detaches
 * every listener and clears the fields, and calling it a second time throws.
 */
package com.zalletia.imlibrary.widget;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class ChatInputView_ViewBinding<T extends ChatInputView> implements Unbinder {
    /**
     * Holds the bound view from construction until unbind, and null after that; unbind uses null
     * to tell that the bindings were already cleared.
     */
    protected T target;
    /**
     * Each widget with a listener is kept here as well as in the target, so unbind can still reach
     * it to detach its listener after it has nulled the target's field.
     */
    private View voiceModeView;
    private View keyboardModeView;
    private View pressToSpeakView;
    private View chatEditView;
    private TextWatcher textWatcher;
    private View emoticonsView;
    private View moreView;

    @UiThread
    public ChatInputView_ViewBinding(final T target, View view) {
        this.target = target;

        // The description string names the field and the handler methods, so the error reported
        // when the id is missing from the layout shows which binding failed.
        View voiceMode = Utils.findRequiredView(view, R.id.iv_set_mode_voice, "field 'mIvSetModeVoice' and method 'onChangeModeVoice'");
        target.mIvSetModeVoice = Utils.castView(voiceMode, R.id.iv_set_mode_voice, "field 'mIvSetModeVoice'", ImageView.class);
        voiceModeView = voiceMode;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a quick double tap does not switch the mode twice.
        voiceMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeModeVoice();
            }
        });

        View keyboardMode = Utils.findRequiredView(view, R.id.iv_set_mode_keyboard, "field 'mIvSetModeKeyboard' and method 'onChangeModeKeyboard'");
        target.mIvSetModeKeyboard = Utils.castView(keyboardMode, R.id.iv_set_mode_keyboard, "field 'mIvSetModeKeyboard'", ImageView.class);
        keyboardModeView = keyboardMode;
        keyboardMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeModeKeyboard();
            }
        });

        View pressToSpeak = Utils.findRequiredView(view, R.id.tv_press_to_speak, "field 'mTvPressToSpeak' and method 'onRecordingVoice'");
        target.mTvPressToSpeak = Utils.castView(pressToSpeak, R.id.tv_press_to_speak, "field 'mTvPressToSpeak'", TextView.class);
        pressToSpeakView = pressToSpeak;
        // The touch listener returns the target's boolean, so onRecordingVoice decides whether the
        // gesture is consumed and whether later events of the same press arrive. It is not
        // debounced because every move and release event must reach the recorder.
        pressToSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onRecordingVoice(v, event);
            }
        });

        View chatEdit = Utils.findRequiredView(view, R.id.et_chat_new_msg, "field 'mEtChatNewMsg', method 'onMessageEditClick', and method 'onTextChange'");
        target.mEtChatNewMsg = Utils.castView(chatEdit, R.id.et_chat_new_msg, "field 'mEtChatNewMsg'", AppCompatEditText.class);
        chatEditView = chatEdit;
        chatEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageEditClick();
            }
        });
        // The watcher is kept in a field because removeTextChangedListener needs the same instance
        // in unbind. Only onTextChanged is forwarded, and the other two callbacks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) chatEdit).addTextChangedListener(textWatcher);

        View emoticons = Utils.findRequiredView(view, R.id.btn_emoticons, "field 'mBtnEmoticons' and method 'onFaceClick'");
        target.mBtnEmoticons = Utils.castView(emoticons, R.id.btn_emoticons, "field 'mBtnEmoticons'", ImageView.class);
        emoticonsView = emoticons;
        emoticons.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFaceClick();
            }
        });

        // This layout has no listener, so no widget reference is kept for it and unbind only
        // clears the target field.
        target.mLlMessage = Utils.findRequiredViewAsType(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);

        View more = Utils.findRequiredView(view, R.id.btn_more, "field 'mBtnMore' and method 'onExtendClick'");
        target.mBtnMore = Utils.castView(more, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
        moreView = more;
        more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtendClick();
            }
        });

        // The string is read once at bind time. unbind does not clear it, so it stays on the
        // target after unbinding.
        Resources res = view.getResources();
        target.mToastMessageEmpty = res.getString(R.string.toast_send_message_empty);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of detaching listeners from
        // views that have already been released.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvSetModeVoice = null;
        target.mIvSetModeKeyboard = null;
        target.mTvPressToSpeak = null;
        target.mEtChatNewMsg = null;
        target.mBtnEmoticons = null;
        target.mLlMessage = null;
        target.mBtnMore = null;

        voiceModeView.setOnClickListener(null);
        voiceModeView = null;
        keyboardModeView.setOnClickListener(null);
        keyboardModeView = null;
        pressToSpeakView.setOnTouchListener(null);
        pressToSpeakView = null;
        // The message field carries two listeners, a click listener and a text watcher, and both
        // are removed before its reference is dropped.
        chatEditView.setOnClickListener(null);
        ((TextView) chatEditView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        chatEditView = null;
        emoticonsView.setOnClickListener(null);
        emoticonsView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
